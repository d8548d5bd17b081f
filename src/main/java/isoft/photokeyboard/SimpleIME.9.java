package isoft.photokeyboard;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.KeyboardView;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.RelativeLayout;

import app.keypad.ui.CaseInsensitiveComparator;
import app.keypad.ui.GestureListener;
import app.keypad.ui.AppConfig;

import isoft.photokeyboard.view.HorizontalListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

@SuppressLint("NewApi")
public class SimpleIME extends InputMethodService implements
		KeyboardView.OnKeyboardActionListener, GestureListener ,RecognitionListener {
	public MyKeyboardView keyboardView;
	public View inputView;
	public HorizontalListView candidateStrip;
	public RelativeLayout backgroundLayout;
	public ArrayList<String> candidateWords = new ArrayList<String>();
	public int suggestPos = 0;
	public String mText = "";

    /**
     * Fetches suggestions for mText in the background, then rebuilds the candidate strip.
     */
    public class SuggestionLoader extends AsyncTask<Void, Void, Void> {

		@Override
 		public void onPreExecute() {
			super.onPreExecute();
 		}

		@Override
		public Void doInBackground(Void... params) {

			try {
				// An empty mText skips the lookup, and a failed lookup is only printed. Either way
				// candidateWords keeps its previous list.
				if (!mText.equals("")) {
 					candidateWords = (ArrayList<String>) Utils.getSuggestion(mText);
 				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			// With no typed text, the strip gets one empty entry so it shows a blank slot instead
			// of the previous suggestions.
			if (mText.equals("")) {
				ArrayList<String> emptyWords = new ArrayList<String>();
				emptyWords.add("");
				candidateStrip.setAdapter(AppConfig.createAdapter(
						getApplicationContext(), emptyWords, suggestPos,
						candidateStrip.getWidth()));
			} else {

				// Non-empty results are sorted case-insensitively. With no results, the strip
				// shows the typed text followed by a "Touch to add" entry.
				if (candidateWords.size() >= 1)
					Collections.sort(candidateWords,
							new CaseInsensitiveComparator(this));
				else if (candidateWords.size() <= 0) {
					candidateWords = null;
					candidateWords = new ArrayList<String>();
					candidateWords.add(mText);

					candidateWords.add("Touch to add");
				} else {
					super.onPostExecute(result);
					return;
				}
				candidateStrip.setAdapter(AppConfig.createAdapter(
						getApplicationContext(), candidateWords, suggestPos,
						candidateStrip.getWidth()));
			}

			super.onPostExecute(result);
		}

	}
    
    @Override
	public boolean onEvaluateInputViewShown() {
		// Backgrounds apply only once the input view exists. Portrait and other orientations read
		// separate image files.
		if (inputView != null) {
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				// A missing or undecodable image gives null, which leaves the current background
				// in place.
				Bitmap bit = BitmapFactory.decodeFile(getFilesDir()
						.getAbsolutePath() + "/keyboard_image.png");
				if (bit != null)
					backgroundLayout.setBackgroundDrawable(new BitmapDrawable(
							bit));
			} else {
				Bitmap bit = BitmapFactory.decodeFile(getFilesDir()
						.getAbsolutePath() + "/keyboard_image_land.png");
				if (bit != null)
					backgroundLayout.setBackgroundDrawable(new BitmapDrawable(
							bit));

			}
		}
		return super.onEvaluateInputViewShown();

	}

    @Override
    public void onEvent(int momentType, Bundle arg1) {
         
    }


	@Override
	public void onFinishInput() {

         super.onFinishInput();
	}



    @Override
	public void onRelease(int primaryCode) {
		// The Handler binds to the calling thread's looper, so the key reset and redraw run there
		// 22 ms after release.
		new Handler().postDelayed(new Runnable() {

			public void run() {
				keyboardView.resetKeys();
				keyboardView.invalidate();
			}
		}, 22);

	}

	@Override
   public void onPartialResults(Bundle partialResults) {
       
   }

	@Override
public void onReadyForSpeech(Bundle params) {
    
    
}

	@Override
	public void onResults(Bundle results) {
		Iterator<String> iterator = results
				.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION).iterator();
		if (iterator.hasNext()) {
			String sugg = iterator.next();
		}
		throw null;
	}

	@Override
	public void onRmsChanged(float rmsdB) {
		throw null;
	}

	@Override
	public void onText(CharSequence text) {

	}

	@Override
	public void swipeDown() {

	}

	@Override
	public void swipeLeft() {

	}

	@Override
	public void swipeRight() {

	}

	@Override
	public void swipeUp() {

	}

}
