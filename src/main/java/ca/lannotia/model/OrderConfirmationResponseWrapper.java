/*
 * Holds the queue and timing figures returned for a confirmed order: current queue position, queue
 * time, preparation time, ready-in time, walking time and distance.
 */
package ca.lannotia.model;

public class OrderConfirmationResponseWrapper {

	private int CurrentQueue;
	private int QueueTime;
	private int PrepareTime;
	private int ReadyIn;
	/**
	 * The only fractional figure here; the other times are whole ints.
	 */
	private double WalkingTimeInMinutes;
	/**
	 * Distance is kept as text, not a number; the field and its accessors keep the spelling
	 * DistanceInMeteres.
	 */
	private String DistanceInMeteres;

	public int getCurrentQueue() {
		return CurrentQueue;
	}

	public void setCurrentQueue(int currentQueue) {
		this.CurrentQueue = currentQueue;
	}

	public int getQueueTime() {
		return QueueTime;
	}

	public void setQueueTime(int queueTime) {
		this.QueueTime = queueTime;
	}

	public int getPrepareTime() {
		return PrepareTime;
	}

	public void setPrepareTime(int prepareTime) {
		this.PrepareTime = prepareTime;
	}

	public int getReadyIn() {
		return ReadyIn;
	}

	public void setReadyIn(int readyIn) {
		this.ReadyIn = readyIn;
	}

	public double getWalkingTimeInMinutes() {
		return WalkingTimeInMinutes;
	}

	public void setWalkingTimeInMinutes(double walkingTimeInMinutes) {
		this.WalkingTimeInMinutes = walkingTimeInMinutes;
	}

	public String getDistanceInMeteres() {
		return DistanceInMeteres;
	}

	public void setDistanceInMeteres(String DistanceInMeteres) {
		this.DistanceInMeteres = DistanceInMeteres;
	}


}
