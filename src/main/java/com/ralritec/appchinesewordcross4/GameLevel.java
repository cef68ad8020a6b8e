package com.ralritec.appchinesewordcross4;

/**
 * One level of 20 games. Score is the sum of its games' scores (0 to 100), and status 1 means the
 * level is unlocked.
 */
public class GameLevel {
	int _id;
	int _score;
	int _status;

	//constructor
	public GameLevel(int id, int score, int status){
		this._id = id;
		this._score = score;
		this._status = status;
	}

    //-------------------------------------------
	//getter methods
    //-------------------------------------------
    public int getID(){
        return this._id;
    }

    public int getScore(){
        return this._score;
    }

    public int getStatus(){
        return this._status;
    }
}
