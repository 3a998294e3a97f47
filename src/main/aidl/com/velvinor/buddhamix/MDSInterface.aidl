package com.velvinor.buddhamix;

interface MDSInterface {
	void playFile(int pos);
	String getCurrentSong();
	void playNow(String fileName);
	void addSongPlaylist(String fileName);
	void clearPlaylist();
	void skipBack();
	List getList();
	void skipForward();
	void pause();
	void stop();
	boolean isPlaying();
	int getCurrentPosition();
	int getDuration();
}
