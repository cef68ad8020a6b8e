/*
 * Stores one row per crossword game in a single SQLite table and converts rows to and from
 * GameItem objects. Each row holds the puzzle content (grid size, answer string, letter and prompt
 * lists) and the player's progress (score and the lock, open and play flags). A status_lock of 0
 * marks a game as locked and 1 as unlocked. The lowest locked ID, found by getGameItemLastLockID,
 * drives the unlock methods and the level lock state. Level n covers game IDs n*20+1 to n*20+20.
 */
package com.ralritec.appchinesewordcross4;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
	private String TAG= "DB";
	 // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 120;
 
    // Database Name
    private static final String DATABASE_NAME = "dbGameWord";
 
    // GameItem table name
    private static final String TABLE_GAMEITEM = "tblGameItem";
    
    // GameItem Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_LINES = "lines";
    private static final String KEY_ANSWER = "answer";
    private static final String KEY_LETTER = "letter";
    private static final String KEY_PROMPT_X = "prompt_x";
    private static final String KEY_PROMPT_Y = "prompt_y";
    private static final String KEY_SCORE = "score";
    private static final String KEY_STATUS_LOCK = "status_lock";
    private static final String KEY_STATUS_OPEN = "status_open";
    private static final String KEY_STATUS_PLAY = "status_play";
    private static final String KEY_USER_ANSWER = "user_answer";
 
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
 
    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order here does not matter to the readers, since getGameItem and getAllGameItem
        // name their columns explicitly.
        String CREATE_GAMEITEM_TABLE = "CREATE TABLE " + TABLE_GAMEITEM + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_LINES + " INT,"
                + KEY_ANSWER + " TEXT,"
                + KEY_LETTER + " TEXT,"
                + KEY_PROMPT_X + " TEXT,"
                + KEY_PROMPT_Y + " TEXT,"
                + KEY_USER_ANSWER + " TEXT,"
                + KEY_SCORE + " INT,"
                + KEY_STATUS_LOCK + " INT,"
                + KEY_STATUS_OPEN + " INT,"
                + KEY_STATUS_PLAY + " INT"+")";
        db.execSQL(CREATE_GAMEITEM_TABLE);
        
        Log.i(TAG, "onCreate");
    }
 
  
	/**
	 * Drops the table instead of migrating it, so every game row and all saved progress are lost
	 * on a version change, and the table stays empty until rows are added again.
	 */
	@Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_GAMEITEM);
 
        // Create tables again
        onCreate(db);
        Log.i(TAG, "onUpgrade");
    }
	
	/**
	 * All CRUD(Create, Read, Update, Delete) Operations
	 */
	
	// Adding new game
	public void addGameItem(GameItem item) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_ANSWER, item.getAnswer()); 
		values.put(KEY_ID, item.getID()); 
		values.put(KEY_LETTER, item.getLetter());
		values.put(KEY_LINES, item.getLines());
		values.put(KEY_PROMPT_X, item.getPromptX());
		values.put(KEY_PROMPT_Y, item.getPromptY());
		// New rows always start with score 0, play flag 0 and an empty user answer, whatever
		// values the item itself holds.
		values.put(KEY_SCORE, 0);
		// the first 20 games start unlocked and open
		if (item.getID() <= AppConfig.LEVEL_UNLOCK_DEFAULT){
			values.put(KEY_STATUS_LOCK, 1);
			values.put(KEY_STATUS_OPEN, 1);
		}
		else {
			values.put(KEY_STATUS_LOCK, 0);
			values.put(KEY_STATUS_OPEN, 0);
		}
		values.put(KEY_STATUS_PLAY, 0);
		values.put(KEY_USER_ANSWER, "");

		// Inserting Row
		db.insert(TABLE_GAMEITEM, null, values);
		db.close(); // Closing database connection
	}

	// Getting single game
	public GameItem getGameItem(int id) {
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query(TABLE_GAMEITEM, new String[] { KEY_ID,
				KEY_LINES, KEY_ANSWER, KEY_LETTER, KEY_PROMPT_X, KEY_PROMPT_Y,
				KEY_SCORE, KEY_STATUS_LOCK, KEY_STATUS_OPEN, KEY_STATUS_PLAY, KEY_USER_ANSWER }, KEY_ID + "=?",
				new String[] { String.valueOf(id) }, null, null, null, null);
		if (cursor != null)
			cursor.moveToFirst();

		// Every column is read as text and then parsed. The eleven-argument constructor is used,
		// so the returned item has its grid tags built from the answer. An ID with no row leaves
		// the cursor empty, and the getString calls then throw.
		GameItem item = new GameItem(Integer.parseInt(cursor.getString(0)),
				Integer.parseInt(cursor.getString(1)), cursor.getString(2),cursor.getString(3), cursor.getString(4),cursor.getString(5),
				Integer.parseInt(cursor.getString(6)), Integer.parseInt(cursor.getString(7)),
				Integer.parseInt(cursor.getString(8)),Integer.parseInt(cursor.getString(9)),cursor.getString(10));
		cursor.close();
		// return game item
		return item;
	}
	
	// Getting All game item for view
	public List<GameItem> getAllGameItem() {
		List<GameItem> itemList = new ArrayList<GameItem>();
		// Select All Query
		String selectQuery = "SELECT "+KEY_ID+","+KEY_LINES+","+KEY_SCORE+","+KEY_STATUS_LOCK+","+KEY_STATUS_OPEN+","+KEY_STATUS_PLAY+" FROM "+TABLE_GAMEITEM;
 
        SQLiteDatabase db = this.getWritableDatabase();
        @SuppressWarnings("deprecation")
		Cursor cursor = db.rawQuery(selectQuery, null);
 
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
        	do {
        		GameItem item = new GameItem(Integer.parseInt(cursor.getString(0)));
        		item.setLines(Integer.parseInt(cursor.getString(1)));
        		item.setScore(Integer.parseInt(cursor.getString(2)));
        		item.setStatusLock(Integer.parseInt(cursor.getString(3)));
        		item.setStatusOpen(Integer.parseInt(cursor.getString(4)));
        		item.setStatusPlay(Integer.parseInt(cursor.getString(5)));
        		
         		// Adding item to list
        		itemList.add(item);
            } while (cursor.moveToNext());
        }
 
        // return item list
        cursor.close();
        return itemList;
	}
	
	
	// Updating single game
	public int updateGameItem(GameItem item) {
		// Writes only the puzzle content columns, leaving score, flags and user answer as stored.
		// Returns the number of rows changed, which is 0 for an unknown ID.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_LINES, item.getLines());
		values.put(KEY_ANSWER, item.getAnswer()); 
		values.put(KEY_LETTER, item.getLetter());
		values.put(KEY_PROMPT_X, item.getPromptX());
		values.put(KEY_PROMPT_Y, item.getPromptY());

		// updating row
		return db.update(TABLE_GAMEITEM, values, KEY_ID + " = ?",
				new String[] { String.valueOf(item.getID()) });
	}
	
	public int updateGameItemStatus(GameItem item) {
		// Writes only the score and the three status flags. No method in this class writes the
		// user answer column after insert.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_SCORE, item.getScore());
		values.put(KEY_STATUS_LOCK, item.getStatusLock());
		values.put(KEY_STATUS_OPEN, item.getStatusOpen());
		values.put(KEY_STATUS_PLAY, item.getStatusPlay());
		

		// updating row
		return db.update(TABLE_GAMEITEM, values, KEY_ID + " = ?",
				new String[] { String.valueOf(item.getID()) });
	}
	
	public int unlockGameItem(){
		// Unlocks just the lowest locked game. Returns the updated row count, or -1 when no game
		// is locked.
		int id = this.getGameItemLastLockID();
		int reurnVal = -1;
		if (id >= 0 ){
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(KEY_STATUS_LOCK, 1);
			reurnVal = db.update(TABLE_GAMEITEM, values, KEY_ID + " = ?", new String[] { String.valueOf(id) });
		}
		return reurnVal;
	}

	public int openGameItem(int GameID){
		int reurnVal = -1;
		// A negative ID does nothing and returns -1. Otherwise the result is the updated row
		// count, which is 0 for an unknown ID.
		if (GameID >= 0 ){
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(KEY_STATUS_OPEN, 1);
			reurnVal = db.update(TABLE_GAMEITEM, values, KEY_ID + " = ?", new String[] { String.valueOf(GameID) });
		}
		return reurnVal;
	}
	
	// Deleting single game
	public void deleteGameItem(GameItem item) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_GAMEITEM, KEY_ID + " = ?",
				new String[] { String.valueOf(item.getID()) });
		db.close();
	}

	// Getting game items Count
	public int getGameItemCount() {
		// Counts rows by fetching every ID and taking the cursor size, so an empty table gives 0.
		String countQuery = "SELECT  "+KEY_ID+" FROM " + TABLE_GAMEITEM;
		SQLiteDatabase db = this.getReadableDatabase();
		@SuppressWarnings("deprecation")	
		Cursor cursor = db.rawQuery(countQuery, null);
		int iC = cursor.getCount();
		cursor.close();

		// return count
		return iC;
	}
	
	// Getting the lowest locked game item ID, -1 if none
	public int getGameItemLastLockID() {
			// MIN over no matching rows still returns one row holding NULL, and the null check
			// below turns that into -1.
			String countQuery = "SELECT  Min("+KEY_ID+") FROM " + TABLE_GAMEITEM + " WHERE " + KEY_STATUS_LOCK + "=0" ;
			SQLiteDatabase db = this.getReadableDatabase();
			@SuppressWarnings("deprecation")	
			Cursor cursor = db.rawQuery(countQuery, null);
			int iC = -1;
			if (cursor.moveToFirst()){
				if (cursor.getString(0) != null){
					iC = Integer.parseInt(cursor.getString(0));
				}
			}
			cursor.close();

			// return id
			return iC;
		}
	
	/**
	 * Unlocks from the lowest locked ID to the end of its block of 20. For example, lowest locked
	 * 25 gives 24 - 4 + 20 = 40, so 25..40 are unlocked, and lowest locked 40 unlocks only 40.
	 */
	public void checkNextGameLevel() {
		int lastGameID = this.getGameItemLastLockID() ;
		Log.i(TAG, "lastGameID 0:"+lastGameID);
		if (lastGameID >= 0  ) {
			Log.i(TAG, "lastGameID 1:"+lastGameID);
			// A lowest locked ID of 1, 21, 41 and so on starts a block, so nothing is unlocked.
			// For 21, (21-1) % 20 is 0.
			if (!( ((lastGameID-1)) % 20 == 0 )) {
				Log.i(TAG, "lastGameID 2:"+((lastGameID-1)-(lastGameID-1) % 20 + 20));
				for(int i=lastGameID; i<=(lastGameID-1)-(lastGameID-1) % 20 + 20 ; i++) {
					this.unlockGameItembyID(i);
				}
				lastGameID = lastGameID - lastGameID % 20  + 20+1; 
				Log.i(TAG, "lastGameID 3:"+lastGameID);
				
			}
		}

	}

	public void unlockNextGameLevel() {
		int lastGameID = this.getGameItemLastLockID() ;
		Log.i(TAG, "lastGameID:"+lastGameID);
		// Unlocks twenty IDs starting at the lowest locked one, ignoring block bounds. For
		// example, a lowest locked ID of 25 unlocks 25 to 44.
		for(int i=lastGameID; i<lastGameID+20 ; i++) {
			this.unlockGameItembyID(i);
		}
	}
	
	// Unlocking single game
		public int unlockGameItembyID(int GameID) {
			int reurnVal = -1;
			// A negative ID does nothing and returns -1. An ID with no row updates nothing and
			// returns 0.
			if (GameID >= 0 ){
				SQLiteDatabase db = this.getWritableDatabase();

				ContentValues values = new ContentValues();
				values.put(KEY_STATUS_LOCK, 1);

				// updating row
				reurnVal = db.update(TABLE_GAMEITEM, values, KEY_ID + " = ?",
						new String[] { String.valueOf(GameID) });
			}
			return reurnVal;
		}
		

		//Game Level
	// Getting single game level
		public GameLevel getGameLevelbyID(int LeveID){
			int statusLock = 0;
			int score = 0;
			int lastGameID  = this.getGameItemLastLockID() ;
			// The level counts as unlocked (1) when no game is locked, or when the lowest locked
			// ID lies past the level's first game. For level 1, a lowest locked ID of 25 is
			// greater than 21 and gives 1, while 21 gives 0.
			if (lastGameID > LeveID*20+1 || lastGameID == -1 ){
				statusLock = 1;
			}
			
    		List<GameItem> game_items = this.getAllGameItem();
			// List position i-1 is taken as game ID i, so the list must hold IDs from 1 upward in
			// order. With fewer than LeveID*20+20 rows, get throws IndexOutOfBoundsException.
			for(int i=LeveID*20+1; i<=LeveID*20+20; i++) {
				GameItem item = game_items.get( i - 1 );
				score += item.getScore();
			}

    		GameLevel gameLevel = new GameLevel(LeveID,score,statusLock);
			return gameLevel;
		}
		
		
		
}
