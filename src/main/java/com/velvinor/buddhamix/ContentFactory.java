/*
 * Holds one shared catalogue of fourteen audio tracks, each a Content built from a display title,
 * a remote URL and a local file name. GetContentFactory builds the single instance on its first
 * call. Reset shuffles the list and rewinds a cursor; GetRandomContent then hands out each track
 * once, in the shuffled order, until isOver turns true. getContent looks a track up by its file
 * name.
 */
package com.velvinor.buddhamix;

import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

public class ContentFactory{

	/**
	 * Stays null until the first GetContentFactory call creates the instance; every later call
	 * returns that same object.
	 */
	public static ContentFactory msContentFactory = null;

	/**
	 * Cursor into mContentList for GetRandomContent; only Reset sets it back to 0.
	 */
	private int index = 0;

	/**
	 * Starts with capacity 1 and grows by one slot per add. The constructor fills it, and Reset
	 * reorders it.
	 */
	public Vector<Content> mContentList = new Vector<Content>(1,1);
	public Vector<Content> mContentListTemp;

	private ContentFactory()
	{
		mContentList.add(new Content(
				"Beautiful Buddhist Music",
				"http://media.example/zen/Buddha/BeautifulBuddhistMusic.mp3",
				"BeautifulBuddhistMusic.mp3"));

		mContentList.add(new Content(
				"Buddha Music I",
				"http://media.example/zen/Buddha/BuddhaAmitabha.mp3",
				"BuddhaAmitabha.mp3"));

		mContentList.add(new Content(
				"Buddha Meditative Music",
				"http://media.example/zen/Buddha/BuddhaBarMeditativeMusic.mp3",
				"BuddhaBarMeditativeMusic.mp3"));

		mContentList.add(new Content(
				"Buddha Music II",
				"http://media.example/zen/Buddha/BuddhaGayarTayar.mp3",
				"BuddhaGayarTayar.mp3"));

		mContentList.add(new Content(
				"Buddha Meditation",
				"http://media.example/zen/Buddha/BuddhaMeditation.mp3",
				"BuddhaMeditation.mp3"));

		mContentList.add(new Content(
				"Buddha Music III",
				"http://media.example/zen/Buddha/BuddhaMusic.mp3",
				"BuddhaMusic.mp3"));

		mContentList.add(new Content(
				"Buddha Samsara",
				"http://media.example/zen/Buddha/BuddhaSamsara.mp3",
				"BuddhaSamsara.mp3"));

		mContentList.add(new Content(
				"Buddha Song",
				"http://media.example/zen/Buddha/BuddhaSong.mp3",
				"BuddhaSong.mp3"));

		mContentList.add(new Content(
				"Zen Garden Buddhist Meditation",
				"http://media.example/zen/Buddha/BuddhistMeditationMusicZenGarden.mp3",
				"BuddhistMeditationMusicZenGarden.mp3"));

		mContentList.add(new Content(
				"Chinese Buddhist Music",
				"http://media.example/zen/Buddha/ChineseBuddhistMusic.mp3",
				"ChineseBuddhistMusic.mp3"));

		mContentList.add(new Content(
				"Medicine Buddha Mantra",
				"http://media.example/zen/Buddha/MedicineBuddhaMantra.mp3",
				"MedicineBuddhaMantra.mp3"));

		mContentList.add(new Content(
				"Relaxing Buddhist Music",
				"http://media.example/zen/Buddha/RelaxingBuddhistMusic.mp3",
				"RelaxingBuddhistMusic.mp3"));

		mContentList.add(new Content(
				"Relaxing Chinese Buddhist Music",
				"http://media.example/zen/Buddha/RelaxingChineseBuddhistMusic.mp3",
				"RelaxingChineseBuddhistMusic.mp3"));

		mContentList.add(new Content(
				"Zen Buddha",
				"http://media.example/zen/Buddha/ZenBuddha.mp3",
				"ZenBuddha.mp3"));

		mContentListTemp = new Vector<Content>(1,1);
	}	

	public static ContentFactory GetContentFactory() 
	{
		// The instance is created lazily, so the list is built on first use and not when the class
		// loads.
		if (msContentFactory == null)
		{
			msContentFactory = new ContentFactory();
		}
		return msContentFactory;
	}

	/**
	 * Call before each pass. The shuffle reorders mContentList in place, so getContent and
	 * any holder of the list see the new order.
	 */
	public void Reset() 
	{
		index = 0;
		Collections.shuffle(mContentList);
	}

	public boolean isOver()
	{
		// Also true for an empty list, because 0 >= 0.
		return index >= mContentList.size();
	}

	public Content GetRandomContent() 
	{
		// Past the end this returns null and leaves index unchanged, so after 14 calls every
		// further call gives null until Reset.
		if (index >= mContentList.size())
		{
			return null;
		}
		Content content = mContentList.get(index);
		index++;
		return content;
	}	

	/**
	 * Linear scan that returns the first Content whose mFileName equals fileName, or null if none
	 * matches.
	 */
	public Content getContent(String fileName) {
		Iterator<Content> iterator = mContentList.iterator();
		while (iterator.hasNext()) {
			Content content = iterator.next();
			if (content.mFileName.equals(fileName))
				return content;
		}
		return null;
	}
}
