package com.brilatra.mvm.actor;

/**
 * TimeBar calls this only once per countdown, when the time first runs out.
 */
public interface ITimeBarListener {

	/**
	 * when the time is end, this method is called
	 */
	public void timeBarDone();
}
