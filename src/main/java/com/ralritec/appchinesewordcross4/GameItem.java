/*
 * Holds one crossword puzzle and its progress, as read from or written to the database. The answer
 * is a row-major string of lines*lines characters in which '@' marks an empty cell. The full
 * constructor turns the answer into a 0/1 cell map and two maps that give each cell the number of
 * the horizontal or vertical word it belongs to, or -1. The letter choices and the two prompt
 * lists are '|'-separated strings read by index.
 */
package com.ralritec.appchinesewordcross4;

import android.util.Log;

public class GameItem {
	int _id;
	int _lines;
	String _answer;
	String _letter;
	String _user_answer;
	String _prompt_x;
	String _prompt_y;
	int _score;
	int _status_lock;
	int _status_open;
	int _status_play;
	/**
	 * One entry per grid cell in row-major order: 1 for a letter, 0 for an empty cell.
	 * _answer_tag_x and _answer_tag_y hold word numbers for the same cells. Only the
	 * eleven-argument constructor fills these three arrays.
	 */
	int[] _answer_tag;
	int[] _answer_tag_x;
	int[] _answer_tag_y;
	String[] _answer_x_array;
	String[] _answer_y_array;
	
	//constructor
	public GameItem(int id){
        this._id = id;
    }
	/**
	 * The answer must have at least lines*lines characters, or substring throws
	 * StringIndexOutOfBoundsException.
	 */
	public GameItem(int id, int lines, String answer, String letter, String prompt_x, String prompt_y, int score, int status_lock, int status_open, int status_play, String user_answer){
		this._id = id;
		this._lines = lines;
		this._answer = answer;
		this._letter = letter;
		this._prompt_x = prompt_x;
		this._prompt_y = prompt_y;
		this._score = score;
		this._status_lock = status_lock;
		this._status_open = status_open;
		this._status_play = status_play;
		this._user_answer = user_answer;
		
		// answer array: 0 for an empty cell ("@"), 1 for a letter cell
		int[] _answer_tag_temp = new int[lines*lines];
		for(int i=0;i<lines*lines;i++){
			String qCut = answer.substring(i, i+1);
			if ( qCut.equalsIgnoreCase("@")){
				_answer_tag_temp[i] = 0;
			}
			else {
				_answer_tag_temp[i] = 1;
			}
		}
		_answer_tag = _answer_tag_temp;
		// number the horizontal words; cells outside a word get -1
		Boolean _new_word = true;
		int[] _answer_tag_x_temp = new int[lines*lines];
		int _word_order_number = -1;
		for(int i=0;i<_answer_tag.length;i++){
			if ( _answer_tag[i] == 0 || i % lines == 0 ){
				_new_word = true;
			}
			_answer_tag_x_temp[i] = -1;
			if (_answer_tag[i] == 1){
				if ( _new_word ){
					if ((i+1) % lines == 0){
					}
					else{
						if (_answer_tag[i+1] == 1){
							_word_order_number = _word_order_number + 1;
							_new_word = false;
							_answer_tag_x_temp[i] = _word_order_number;
						}
					}
				}
				else{
					_answer_tag_x_temp[i] = _word_order_number;
				}
			}
		}
		    
		// number the vertical words column by column
		int[] _answer_tag_y_temp = new int[lines*lines];
		_word_order_number = -1;
		_new_word = true;
		// Applies the same rule down each column, with i as the column and j as the row. Vertical
		// words get their own counter and are numbered column by column, left to right. The
		// example above gives 0 for cells 0, 3 and 6, and 1 for cells 5 and 8.
		for(int i=0;i<lines;i++){
			for(int j=0;j<lines;j++){
				if ( _answer_tag[i+j*lines] == 0 || j == 0 ){
					_new_word = true;
				}
				_answer_tag_y_temp[i+j*lines] = -1;
				if (_answer_tag[i+j*lines] == 1){
					if ( _new_word ){
						if (j == lines -1){
						}
						else{
							if ( (_answer_tag[i+(j+1)*lines] == 1)){
								_word_order_number = _word_order_number + 1;
								_new_word = false;
								_answer_tag_y_temp[i+j*lines] = _word_order_number;
							}
						}
					}
					else{
						_answer_tag_y_temp[i+j*lines] = _word_order_number;
					}
				}
			}
		}
		
		_answer_tag_x = _answer_tag_x_temp;
		_answer_tag_y = _answer_tag_y_temp;
	}
	
	/**
	 * Starts all progress at zero and leaves the tag arrays null.
	 */
	public GameItem(int id, int lines, String answer, String letter, String prompt_x, String prompt_y){
		this._id = id;
		this._lines = lines;
		this._answer = answer;
		this._letter = letter;
		this._prompt_x = prompt_x;
		this._prompt_y = prompt_y;
		this._user_answer = "";
		this._score = 0;
		this._status_lock = 0;
		this._status_open = 0;
		this._status_play = 0;
	}
 
    //-------------------------------------------
	//getter and setter methods
    //-------------------------------------------
    public String getAnswer(){
        return this._answer;
    }

    public void setAnswer(String answer){
        this._answer = answer;
    }
 
    public int getID(){
        return this._id;
    }
 
    public void setID(int id){
        this._id = id;
    }
    
    public String getLetter(){
        return this._letter;
    }
 
    public void setLetter(String letter){
        this._letter = letter;
    }
 
    public int getLines(){
        return this._lines;
    }
 
    public void setLines(int lines){
        this._lines = lines;
    }
    public String getPromptX(){
        return this._prompt_x;
    }

    public void setPromptX(String prompt_x){
        this._prompt_x = prompt_x;
    }
    public String getPromptY(){
        return this._prompt_y;
    }
 
    public void setPromptY(String prompt_y){
        this._prompt_y = prompt_y;
    }
    public int getScore(){
        return this._score;
    }

    public void setScore(int score){
        this._score = score;
    }
    public int getStatusLock(){
        return this._status_lock;
    }
    public void setStatusLock(int status_lock){
        this._status_lock = status_lock;
    }
    public int getStatusOpen(){
        return this._status_open;
    }
    public void setStatusOpen(int status_open){
        this._status_open = status_open;
    }
    public int getStatusPlay(){
        return this._status_play;
    }
    public void setStatusPlay(int status_play){
        this._status_play = status_play;
    }
    public String getUserAnswer(){
        return this._user_answer;
    }
    public void setUserAnswer(String user_answer){
        this._user_answer = user_answer;
    }
    
	//*******************************************************************************
	// Method
	//*******************************************************************************
	public String getLetterOnIndex(int index){
		// split drops trailing empty entries. An index outside the pieces gives an empty string
		// instead of throwing.
		String[] letter_arry = _letter.split("\\|");
		String mReturn =  "";
		if ( index < letter_arry.length && index >= 0 ) {
			mReturn = letter_arry[index];
		}
		return mReturn;
	}
	
	public String getAnswerOnIndex(int index){
		// Unlike the list getters, an index outside the answer throws.
		return _answer.substring(index, index + 1);
	 }
	
	public String getPromptXOnIndex(int index){
		String[] letter_arry = _prompt_x.split("\\|");
		String mReturn =  "";
		if ( index < letter_arry.length && index >= 0 ){
			mReturn  = letter_arry[index];
		}
		return mReturn;
	}
	
	public String getPromptYOnIndex(int index){
		String[] letter_arry = _prompt_y.split("\\|");
		String mReturn =  "";
		if ( index < letter_arry.length && index >= 0 ) {
		mReturn = letter_arry[index];
		}
		return mReturn;
	}
	
	public int[] getAnswerTag(){
		return this._answer_tag;
	}

	public int getAnswerTagX(int index){
		return this._answer_tag_x[index];
	}

	public int getAnswerTagY(int index){
		return this._answer_tag_y[index];
	}
	
	public boolean isLetterRight(int index, String letter){
		boolean yes_no = false;
		String letter_to_string =  getLetterOnIndex(index);
		// True when the entry contains the given text anywhere, so a multi-character entry accepts
		// any of its characters. An empty letter always matches.
		if ( letter_to_string.contains(letter)){
			yes_no = true;
		}
		return yes_no;
	}
	
	//检测Item
	public void checkItem(){
       // Only logs a length mismatch; it neither throws nor corrects the item.
       if (this._answer.length() != this._lines * this._lines){
    	   Log.i("ITEM", "Error:"+this._id + ",Item Answer length");
       }
	}
}
