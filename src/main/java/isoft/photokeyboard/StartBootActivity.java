/*
 * Runs once at launch to reset the word-loading flag, load settings through AppConfig, reschedule
 * the ShowNotification alarm, and then fill the shared AppConfig.wordList. Words come from three
 * sources in a fixed order. Contact display names and user-dictionary entries are read on a plain
 * thread. The bundled wordlist.txt asset is read afterwards in WordLoadTask, which starts only
 * after that thread has finished. WordLoadTask's onPostExecute removes duplicates and sets
 * AppConfig.wordsLoaded to true, and the activity finishes itself as soon as that task is started.
 */
package isoft.photokeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.UserDictionary;
import android.util.Log;

import app.keypad.ui.AppConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.HashSet;

@SuppressLint("DefaultLocale")
public class StartBootActivity extends Activity {

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cleared before init so the flag stays false while words are gathered; only
        // WordLoadTask.onPostExecute sets it back to true.
        AppConfig.wordsLoaded = false;
        AppConfig.init(getApplicationContext());
        if (AppConfig.notifyEnabled) {
            // Both branches build an equal PendingIntent (same service intent, request code 0), so
            // cancelling it in either branch also drops an alarm that the other branch set on an
            // earlier launch.
            if (AppConfig.repeating) {
                Intent intent = new Intent(getApplicationContext(), ShowNotification.class);
                PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 0, intent, 1 << 28);
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(pendingIntent);
                // The first alarm fires one repeatInterval from now and then every repeatInterval
                // milliseconds; e.g. an interval of 3600000 fires hourly, starting an hour after
                // launch.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AppConfig.repeatInterval, AppConfig.repeatInterval, pendingIntent);
                // Stops any ShowNotification service already running; the alarm set above starts
                // it again when it fires.
                stopService(new Intent(getApplicationContext(), ShowNotification.class));
            } else {
                Intent intent2 = new Intent(getApplicationContext(), ShowNotification.class);
                PendingIntent pendingIntent2 = PendingIntent.getService(getApplicationContext(), 0, intent2, 1 << 28);
                AlarmManager alarmManager2 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                alarmManager2.cancel(pendingIntent2);
                // The base day is startTime plus notifyDelayMillis, and only the hour and minute
                // are replaced, so seconds and milliseconds come from that base. E.g. a base of
                // 14:37:12 with notifyHour 9 and notifyMinute 0 gives 09:00:12 of that same day,
                // which is earlier than the base instant.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(AppConfig.startTime + AppConfig.notifyDelayMillis);
                calendar.set(Calendar.HOUR_OF_DAY, AppConfig.notifyHour);
                calendar.set(Calendar.MINUTE, AppConfig.notifyMinute);
                int i = AppConfig.notifyAnchor;
                // 86400000 ms is 24 hours, so after the first trigger the alarm repeats once a
                // day.
                alarmManager2.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), (long) 86400000, pendingIntent2);

            }

        }
        try {
            // collect words from contact names and the user dictionary
            new Thread(new Runnable() {
                
                // Runs off the UI thread because of both content queries and the scans of
                // AppConfig.wordList. The UI is touched only through runOnUiThread at the end.
                public void run() {
                    ContentResolver resolver = StartBootActivity.this.getContentResolver();
                    Cursor buildNameQuery = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

                    String contactName;
                    // With no contacts, the contact cursor is closed and replaced directly by the
                    // user-dictionary cursor. Both branches leave buildNameQuery on the user
                    // dictionary for the loop below.
                    if(buildNameQuery.getCount() <= 0){
                        buildNameQuery.close();
                        buildNameQuery = getContentResolver().query(UserDictionary.Words.CONTENT_URI, null, null, null, null);
                    }else {
                        while (buildNameQuery.moveToNext()) {
                            contactName = buildNameQuery.getString(buildNameQuery.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                            // Multi-word names are split on single spaces, and each part is stored
                            // lowercased in the default locale. The contains check stops this
                            // thread from adding an entry twice; e.g. "Anna Maria Lee" adds
                            // "anna", "maria" and "lee".
                            if (contactName.contains(" ")) {
                                String[] words = contactName.split(" ");
                                if (words.length > 0) {
                                    for (int i = 0; i < words.length; i++) {
                                        if (!AppConfig.wordList.contains(words[i].toLowerCase())) {
                                            AppConfig.wordList.add(words[i].toLowerCase());
                                        }
                                    }
                                }
                            } else if (!AppConfig.wordList.contains(contactName.toLowerCase())) {
                                AppConfig.wordList.add(contactName.toLowerCase());
                            }
                        }
                        buildNameQuery.close();
                        buildNameQuery = getContentResolver().query(UserDictionary.Words.CONTENT_URI, null, null, null, null);
                    }
                    // User-dictionary words go through the same split, lowercasing and duplicate
                    // check as contact names.
                    while (buildNameQuery.moveToNext()) {
                        contactName = buildNameQuery.getString(buildNameQuery.getColumnIndex(UserDictionary.Words.WORD));
                        if (contactName.contains(" ")) {
                            String[] words2 = contactName.split(" ");
                            if (words2.length > 0) {
                                for (int i2 = 0; i2 < words2.length; i2++) {
                                    if (!AppConfig.wordList.contains(words2[i2].toLowerCase())) {
                                        AppConfig.wordList.add(words2[i2].toLowerCase());
                                    }
                                }
                            }
                        } else if (!AppConfig.wordList.contains(contactName.toLowerCase())) {
                            AppConfig.wordList.add(contactName.toLowerCase());
                        }
                    }
                    buildNameQuery.close();
                    // WordLoadTask is started on the UI thread only after both cursors are read,
                    // so the asset loader never writes AppConfig.wordList at the same time as this
                    // thread. AsyncTask.execute is also meant to be called from the UI thread.
                    StartBootActivity.this.runOnUiThread(new Runnable() {

                        public void run() {
                            new WordLoadTask().execute("load");
                            // execute returns at once, so the asset load keeps running after the
                            // activity closes.
                            StartBootActivity.this.finish();
                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing 0 for both animations turns off the transition when this activity pauses.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same zero animations apply when the activity resumes.
        overridePendingTransition(0, 0);
    }

    /**
     * Loads the bundled word list in the background, then deduplicates the whole shared list on
     * the UI thread.
     */
    public class WordLoadTask extends AsyncTask<String, String, String> {
        public String mode = "load";

        private WordLoadTask() {
        }

        @Override
        public String doInBackground(String... strArr) {
            try {
                // Each line of wordlist.txt is appended as it is, with no lowercasing or duplicate
                // check; duplicates are handled in onPostExecute. An IOException stops reading
                // without any message, and the lines added before it are kept.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(StartBootActivity.this.getAssets().open("wordlist.txt")));
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    AppConfig.wordList.add(readLine);
                }
                bufferedReader.close();
            } catch (IOException e) {
            }
            return this.mode;

        }

        @Override
        public void onPostExecute(String str) {
            Log.d("tag", "StartBootActivity Call");

            // Set before deduplication; both steps run in this one UI-thread call.
            AppConfig.wordsLoaded = true;
            // remove duplicate words
            HashSet hashSet = new HashSet();
            hashSet.addAll(AppConfig.wordList);
            Log.d("tag", "No Error");
            AppConfig.wordList.clear();
            AppConfig.wordList.addAll(hashSet);
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onProgressUpdate(String... strArr) {
        }
    }
}
