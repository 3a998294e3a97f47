package com.velvinor.buddhamix;

import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

/**
 * Singleton holding the fixed catalogue of tracks, handed out one at a time in shuffled order.
 */
public class ContentFactory{

	public static ContentFactory msTrainingDataFactory = null;

	private int index = 0;

	/**
	 * Capacity 1 and increment 1, so the Vector grows one slot per added entry.
	 */
	public Vector<Content> mTrainingDataList = new Vector<Content>(1,1);
	public Vector<Content> mTrainingDataListTemp;

	private ContentFactory()
	{
		mTrainingDataList.add(new Content(
				"Beautiful Buddhist Music",
				"http://media.example/zen/Buddha/BeautifulBuddhistMusic.mp3",
				"BeautifulBuddhistMusic.mp3"));

		mTrainingDataList.add(new Content(
				"Buddha Music I",
				"http://media.example/zen/Buddha/BuddhaAmitabha.mp3",
				"BuddhaAmitabha.mp3"));

		mTrainingDataList.add(new Content(
				"Buddha Meditative Music",
				"http://media.example/zen/Buddha/BuddhaBarMeditativeMusic.mp3",
				"BuddhaBarMeditativeMusic.mp3"));

		mTrainingDataList.add(new Content(
				"Buddha Music II",
				"http://media.example/zen/Buddha/BuddhaGayarTayar.mp3",
				"BuddhaGayarTayar.mp3"));

		mTrainingDataList.add(new Content(
				"Buddha Meditation",
				"http://media.example/zen/Buddha/BuddhaMeditation.mp3",
				"BuddhaMeditation.mp3"));

		mTrainingDataList.add(new Content(
				"Buddha Music III",
				"http://media.example/zen/Buddha/BuddhaMusic.mp3",
				"BuddhaMusic.mp3"));

		mTrainingDataList.add(new Content(
				"Buddha Samsara",
				"http://media.example/zen/Buddha/BuddhaSamsara.mp3",
				"BuddhaSamsara.mp3"));

		mTrainingDataList.add(new Content(
				"Buddha Song",
				"http://media.example/zen/Buddha/BuddhaSong.mp3",
				"BuddhaSong.mp3"));

		mTrainingDataList.add(new Content(
				"Zen Garden Buddhist Meditation",
				"http://media.example/zen/Buddha/BuddhistMeditationMusicZenGarden.mp3",
				"BuddhistMeditationMusicZenGarden.mp3"));

		mTrainingDataList.add(new Content(
				"Chinese Buddhist Music",
				"http://media.example/zen/Buddha/ChineseBuddhistMusic.mp3",
				"ChineseBuddhistMusic.mp3"));

		mTrainingDataList.add(new Content(
				"Medicine Buddha Mantra",
				"http://media.example/zen/Buddha/MedicineBuddhaMantra.mp3",
				"MedicineBuddhaMantra.mp3"));

		mTrainingDataList.add(new Content(
				"Relaxing Buddhist Music",
				"http://media.example/zen/Buddha/RelaxingBuddhistMusic.mp3",
				"RelaxingBuddhistMusic.mp3"));

		mTrainingDataList.add(new Content(
				"Relaxing Chinese Buddhist Music",
				"http://media.example/zen/Buddha/RelaxingChineseBuddhistMusic.mp3",
				"RelaxingChineseBuddhistMusic.mp3"));

		mTrainingDataList.add(new Content(
				"Zen Buddha",
				"http://media.example/zen/Buddha/ZenBuddha.mp3",
				"ZenBuddha.mp3"));

		mTrainingDataListTemp = new Vector<Content>(1,1);
	}	

	/**
	 * Builds the single instance on the first call; later calls return the same object with its
	 * current order and position.
	 */
	public static ContentFactory GetTrainingDataFactory() 
	{
		if (msTrainingDataFactory == null)
		{
			msTrainingDataFactory = new ContentFactory();
		}
		return msTrainingDataFactory;
	}

	/**
	 * Call before each pass. The shuffle reorders mTrainingDataList in place, so getContent and
	 * any holder of the list see the new order.
	 */
	public void Reset() 
	{
		index = 0;
		Collections.shuffle(mTrainingDataList);
	}

	public boolean isOver()
	{
		return index >= mTrainingDataList.size();
	}

	/**
	 * Hands out each entry once per pass in list order. Returns null after all 14 entries until
	 * Reset is called.
	 */
	public Content GetRandomTrainingData() 
	{
		if (index >= mTrainingDataList.size())
		{
			return null;
		}
		Content trainingData = mTrainingDataList.get(index);
		index++;
		return trainingData;
	}	

	/**
	 * Linear search by exact file name; null when no entry matches.
	 */
	public Content getContent(String fileName) {
		Iterator<Content> iterator = mTrainingDataList.iterator();
		while (iterator.hasNext()) {
			Content content = iterator.next();
			if (content.mFileName.equals(fileName))
				return content;
		}
		return null;
	}
}
