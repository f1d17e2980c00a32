/*
 * Holds string-named states, each with at most one enter callback and one exit callback. SetState
 * only records the requested state; nothing runs until ChkChangeScene. That method runs the exit
 * callback of the previous state, then the enter callback of the new one, and then records the new
 * one as current.
 */
package ru.dramedex.CANDY.candy.lite;

import android.util.Log;

import java.util.HashMap;

public class Scene {
	private String current_state="";
	private String old_state="";

	public HashMap<String, SimplyLoader> enter_listener=null;
	public HashMap<String, SimplyLoader> exit_listener=null;
	public Scene() {
		enter_listener=new HashMap<String, SimplyLoader>();
		exit_listener=new HashMap<String, SimplyLoader>();
	}
	public void AddEnter(String state,SimplyLoader loader){
		// A second registration for the same state replaces the first.
		enter_listener.put(state, loader);
	}
	public void AddExit(String state,SimplyLoader loader){
		exit_listener.put(state, loader);
	}
	public void SetState(String state){
		current_state=state;
	}
	
	public void Exit(){
		String state=old_state;
		SimplyLoader task=exit_listener.get(state);
		if (task!=null) task.onLoad();
	}
	public void Enter(){
		String state=current_state;
		SimplyLoader task=enter_listener.get(state);
		if (task!=null) task.onLoad();
	}
	public void ChkChangeScene(){
		// Both states start as "", so nothing fires until a different state is set. Setting the
		// same state again fires nothing.
		if (!current_state.equals(old_state)){
			Log.v("CANDY ENGINE","begin state change");
			Exit();
			Enter();
			Log.v("CANDY ENGINE","end state change (old="+old_state+" "+"new="+current_state+")");
			old_state=current_state;
		}
	}
}
