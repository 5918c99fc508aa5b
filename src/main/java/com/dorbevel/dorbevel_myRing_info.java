/*
 * Shows one ringtone record passed in the launching intent, plays it on loop, and installs it as
 * the default ringtone, notification or alarm sound, or as one contact's ringtone. On Android M
 * and above each install walks a chain: first the write-settings grant, then storage permission,
 * resuming in onActivityResult or onRequestPermissionsResult under the same request code. setRing
 * copies the raw audio to external storage, and setUserCustomVoice registers the copy in the media
 * store and applies it. A sleep timer can stop playback and close the screen, and AdMob ads appear
 * according to flags in dorbevel_0ad.
 */
package com.dorbevel;

import android.Manifest;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * The playing MediaPlayer, the sleep-timer state and the ringtone record are fields, so every
 * listener created in onCreate works on the same ones.
 */
public class dorbevel_myRing_info extends Activity {

    public static String index = "bg1.jpg";
    /**
     * Request code for both the contact picker and the READ_CONTACTS request. It must stay
     * distinct from the three sound types below, which are also used as request codes.
     * setUserCustomVoice treats this value as the signal to assign a contact ringtone instead of a
     * system default.
     */
    public static final int contacts = 100;
    /**
     * The three sound types double as request codes for the write-settings screen and the storage
     * permission, so a returning result knows which default to set. They are also passed straight
     * to RingtoneManager.setActualDefaultRingtoneUri.
     */
    public static final int RINGTONE = RingtoneManager.TYPE_RINGTONE;
    public static final int NOTIFICATION = RingtoneManager.TYPE_NOTIFICATION;
    public static final int ALARM = RingtoneManager.TYPE_ALARM;
    public static String link_app = "https://play.google.com/store/apps/details?id";
    public static String link_new_app = "https://downloads.example/redirect_config.json";
    /**
     * Compared with "1" in onCreate; any other value leaves the screen working normally.
     */
    public static String active_app = "0";
    TextView name,time,alarmTime;
    ImageView play,alarm,goback,setwallpaper,bg;
    ImageView seting;
    RelativeLayout contanct;
    LinearLayout more1, settingll, notifill, phone, alerm, progressBar;
    TimePickerDialog pickerDialog;
    Button button_privacy_policy;
    LinearLayout linearlayout_my_templateM;
    /**
     * Set to null after release by the timer or onDestroy; the call listener and onPause check for
     * null before using it.
     */
    MediaPlayer mediaPlayer;
    /**
     * The ringtone record from the launching intent; its name, raw resource id, duration text and
     * background asset feed every action on this screen.
     */
    dorbevel_myRing myRing;
    /**
     * hour and min receive the picker's choice for the sleep timer. width and height hold the
     * display size in pixels, read once in onCreate.
     */
    int hour,min,width,height;
    /**
     * Non-null from the moment a countdown is started; onDestroy cancels it if it is set.
     */
    public CountDownTimer timer;
    PhoneStateListener callStateListener;

    long duration;
    /**
     * Whether a countdown is running. It also decides in onPause whether playback may continue
     * while the screen is in the background.
     */
    boolean isAlarmOpen;
    String TAG = "MyRingInfo";

    /**
     * Write-settings intent, built once by reQuestPermission and reused on later requests.
     */
    Intent intent;
    DateFormat formatter;

    private AdView ad_view2;

    private InterstitialAd interstitialAdAdmb;


    /**
     * Any message delivered here hides the progress overlay and shows a centred toast. It runs on
     * the thread that created the activity, so it may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            Toast toast = Toast.makeText(dorbevel_myRing_info.this, getString(R.string.dorbevel_wallpaper_is_changing), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dorbevel_myring_info);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
        // The ringtone record arrives as a serializable extra under the key
        // dorbevel_fragment_tab1.flag. Every later step reads from it.
        myRing = (dorbevel_myRing) getIntent().getSerializableExtra(dorbevel_fragment_tab1.flag);


        seting = findViewById(R.id.dorbevel_myring_info_setting);
        play = findViewById(R.id.dorbevel_myring_info_play);
        alarm = findViewById(R.id.dorbevel_myring_info_alarm);
        name = findViewById(R.id.dorbevel_myring_info_name);
        time = findViewById(R.id.dorbevel_myring_info_time);
        bg = findViewById(R.id.dorbevel_myring_info_bg);

        more1 = findViewById(R.id.dorbevel_ring_info_more1);

        settingll = findViewById(R.id.dorbevel_ring_info_settingll);
        notifill = findViewById(R.id.dorbevel_ring_info_notifill);
        contanct = findViewById(R.id.dorbevel_ring_info_contactr);
        alerm = findViewById(R.id.dorbevel_ring_info_alerm);
        phone = findViewById(R.id.dorbevel_ring_info_phone);

        goback = findViewById(R.id.dorbevel_myring_info_goback);
        button_privacy_policy = findViewById(R.id.dorbevel_button_privacy_policy);

        progressBar = findViewById(R.id.dorbevel_ring_info_prograss);
        RelativeLayout title = findViewById(R.id.dorbevel_ring_info_title);
        alarmTime = findViewById(R.id.dorbevel_ring_info_alarmtimetx);
        // With the zone pinned to GMT, a duration in milliseconds prints as a clock reading:
        // 5,400,000 ms left shows as 01:30:00. A local zone would shift the hour by its offset.
        formatter=new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));


        //  BAGIAN MEMANGGIL IKLAN NATIVE GOOGLE ADMOB ............ SELESAI............
        linearlayout_my_templateM = findViewById(R.id.linearLayout_my_templateM);
        // Starts loading the native ad before the rest of the screen is set up; the ad itself
        // arrives later through a callback.
        Iklan_Banner();

        // BAGIAN PERSIAPAN IKLAN INTERTITIAL ............ SELESAI ..................
        Persiapan_Iklan_Interstitial();

        // ACTIVE APPS
        if (active_app .equals("1")){

            //open new apps
            // When active_app is "1", the screen opens link_app and finishes. finish() does not
            // return early, so the lines below still run.
            Intent pindahApps = new Intent(Intent.ACTION_VIEW, Uri.parse(link_app));
            startActivity(pindahApps);
            finish();

            // menonaktifkan beberapa view
            seting.setEnabled(false);
            play.setEnabled(false);
            alarm.setEnabled(false);
        }

        // The player reads the raw resource whose id the record carries, and it loops until it is
        // paused, stopped by the sleep timer, or released in onDestroy. Creating it here means the
        // audio is ready before the play button is first tapped.
        mediaPlayer = MediaPlayer.create(this, myRing.getId());
        mediaPlayer.setLooping(true);


        // Drops the last four characters, the extension in a name like "bell.mp3", giving "bell".
        // A name shorter than four characters would throw here. The same trimming is repeated in
        // every toast.
        name.setText(myRing.getName().substring(0, myRing.getName().length() - 4));
        time.setText(myRing.getTime());

        // Loads the background image from the app's assets folder. A failure is swallowed, leaving
        // whatever the layout already shows.
        try {
            Glide.with(dorbevel_myRing_info.this).load("file:///android_asset/" + myRing.getBg())
                    .into(bg);
        } catch (Exception e) {
        }

        // Toggles between play and pause, swapping the button image to show the action the next
        // tap will take.
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer.isPlaying()) {
                    play.setBackgroundResource(R.drawable.dorbevel_button_play);

                    mediaPlayer.pause();

                } else {
                    play.setBackgroundResource(R.drawable.dorbevel_button_pause);
                    mediaPlayer.start();
                }
            }
        });

        // GO BACK DARI RINGE INFO
        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes first, then shows an interstitial over the closing screen if one has
                // loaded.
                finish();
                Pemanggilan_Iklan_Intertitial();
            }
        });

        // PRIVACY POLICY ............. SELESAI.............
        button_privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Membuka Activity Privacy Policy
                Intent activity_privacy_policy = new Intent(dorbevel_myRing_info.this, dorbevel_privacy_policy.class);
                // NEW_TASK together with CLEAR_TASK starts the policy screen in a fresh task,
                // which removes this screen and everything beneath it from the back stack.
                activity_privacy_policy.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(activity_privacy_policy);
                Pemanggilan_Iklan_Intertitial();
            }
        });


        // The install panel opens only while a network connection is active; a second tap hides
        // it.
        seting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (checkConnectivity()){
                    if (settingll.getVisibility() == View.VISIBLE) {
                        settingll.setVisibility(View.GONE);
                    } else {
                        settingll.setVisibility(View.VISIBLE);
                    }
                }else {
                    Toast.makeText(dorbevel_myRing_info.this, "Need Internet Connection...", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Each of the three install rows follows the same chain. Before Android M it writes at
        // once. Otherwise it asks for the write-settings grant, then for storage permission, and
        // only then calls setRing. The sound type is the request code on each step, so the chain
        // resumes at the right place once the user answers.
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    setRing(myRing.getName(), RINGTONE, null, null);
                } else {
                    if (!Settings.System.canWrite(dorbevel_myRing_info.this)) {
                        reQuestPermission(RINGTONE);
                    } else {
                        if (ContextCompat.checkSelfPermission(dorbevel_myRing_info.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            checkPermissio(Manifest.permission.WRITE_EXTERNAL_STORAGE, RINGTONE);
                        } else {
                            setRing(myRing.getName(), RINGTONE, null, null);

                        }
                    }
                }
            }
        });
        // Same permission chain as the phone row, with NOTIFICATION as both the type and the
        // request code.
        notifill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    setRing(myRing.getName(), NOTIFICATION, null, null);
                } else {
                    if (!Settings.System.canWrite(dorbevel_myRing_info.this)) {
                        reQuestPermission(NOTIFICATION);
                    } else {
                        if (ContextCompat.checkSelfPermission(dorbevel_myRing_info.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            checkPermissio(Manifest.permission.WRITE_EXTERNAL_STORAGE, NOTIFICATION);
                        } else {
                            setRing(myRing.getName(), NOTIFICATION, null, null);
                        }
                    }
                }
            }
        });

        // Same chain again for the alarm sound, but it first needs a network connection, like the
        // install panel.
        alerm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkConnectivity()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        setRing(myRing.getName(), ALARM, null, null);
                    } else {
                        if (!Settings.System.canWrite(dorbevel_myRing_info.this)) {
                            reQuestPermission(ALARM);
                        } else {
                            if (ContextCompat.checkSelfPermission(dorbevel_myRing_info.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                checkPermissio(Manifest.permission.WRITE_EXTERNAL_STORAGE, ALARM);
                            } else {
                                setRing(myRing.getName(), ALARM, null, null);
                            }
                        }

                    }
                }else {
                    Toast.makeText(dorbevel_myRing_info.this, "Need Internet Connection...", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Opens the system contact picker. On Android M and above READ_CONTACTS is requested
        // first, and a grant reopens the picker from onRequestPermissionsResult. The chosen
        // contact comes back to onActivityResult under the contacts code.
        contanct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, contacts);
                } else {
                    if (ContextCompat.checkSelfPermission(dorbevel_myRing_info.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        checkPermissio(Manifest.permission.READ_CONTACTS, contacts);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(intent, contacts);

                    }

                }

            }
        });
        more1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resolveActivity returns null on devices with no app for the market scheme.
                // Without this check, startActivity would throw ActivityNotFoundException; here
                // the tap simply does nothing.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Studio"));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });


        // Sleep-timer toggle. While a countdown runs, a tap cancels it and restores the icon.
        // Otherwise it opens a 24-hour picker starting at 0:00, whose hours and minutes are read
        // as a duration, not as a time of day.
        alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkConnectivity()) {
                if (isAlarmOpen) {
                    isAlarmOpen = false;
                    alarm.setBackgroundResource(R.drawable.dorbevel_alarm);
                    alarmTime.setVisibility(View.GONE);
                    // timer is always set when isAlarmOpen is true, because the picker handler
                    // sets both together.
                    timer.cancel();
                    timer = null;
                } else {

                    // onTimeSet only stores the choice; the work happens in the overridden onClick
                    // below.
                    pickerDialog = new TimePickerDialog(dorbevel_myRing_info.this, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            hour = hourOfDay;
                            min = minute;
                        }
                    }, 0, 0, true) {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // super.onClick hands the picked value to onTimeSet for the positive
                            // button. It must therefore run first, so that hour and min are
                            // current when they are read.
                            super.onClick(dialog, which);

                            if (which == BUTTON_POSITIVE) {
                                // 0:00 means no timer: nothing starts and isAlarmOpen stays false.
                                if (hour == 0 && min == 0) {
                                    duration = 0;
                                    isAlarmOpen = false;
                                } else {
                                    isAlarmOpen = true;
                                    // For 1 hour 30 minutes: 1*3,600,000 + 30*60,000 = 5,400,000
                                    // ms. The largest choice, 23:59, gives 86,340,000 ms, well
                                    // inside int range.
                                    duration = hour * 60 * 60 * 1000 + min * 60 * 1000;
                                }
                                pickerDialog.dismiss();

                                if (isAlarmOpen) {
                                    alarmTime.setVisibility(View.VISIBLE);
                                    alarm.setBackgroundResource(R.drawable.dorbevel_icon_list);
                                    timer = null;
                                    // Ticks every second to refresh the remaining-time label. On
                                    // finish it resets the icon, stops and releases the player,
                                    // and closes the screen. It also nulls the player so that
                                    // onDestroy and the call listener skip it.
                                    timer = new CountDownTimer(duration, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            alarmTime.setText(formatter.format(millisUntilFinished));
                                        }

                                        @Override
                                        public void onFinish() {
                                            isAlarmOpen = false;
                                            alarmTime.setVisibility(View.GONE);
                                            alarm.setBackgroundResource(R.drawable.dorbevel_alarm);
                                            if (mediaPlayer != null) {
                                                mediaPlayer.stop();
                                                mediaPlayer.release();
                                                mediaPlayer = null;
                                            }
                                            finish();
                                        }
                                    };
                                    timer.start();
                                }

                            } else if (which == BUTTON_NEGATIVE) {
                                // Cancel clears the stored choice and drops the dialog, so the
                                // next tap builds a fresh one.
                                hour = 0;
                                min = 0;
                                pickerDialog.dismiss();
                                pickerDialog = null;
                                isAlarmOpen = false;
                            }
                        }
                    };
                    // An outside tap cannot dismiss the dialog, so every close goes through the
                    // button handling above.
                    pickerDialog.setCanceledOnTouchOutside(false);
                    pickerDialog.setTitle(getString(R.string.dorbevel_set_duration));
                    pickerDialog.show();
                }
            }else {
                    Toast.makeText(dorbevel_myRing_info.this, "Need Internet Connection...", Toast.LENGTH_SHORT).show();
                }
            }
        });
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Pauses playback when a call starts ringing and resets the play button; playback does not
        // resume after the call.
        callStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    if (mediaPlayer != null) {

                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            play.setBackgroundResource(R.drawable.dorbevel_button_play);
                        }
                    }
                }
            }
        };
        // The listener is registered on every create and removed in onDestroy.
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    // Copies the raw ringtone to external storage and registers it
    public void setRing(String fileName, int type, String contactId, final String name) {
        // The target is a system folder with a picx subfolder under external storage. mkdirs
        // creates each level that is missing. If a folder cannot be created, opening the output
        // stream below throws, and the IOException handler catches it.
        String storage = Environment.getExternalStorageDirectory().getAbsolutePath() + "/system/";
        File files = new File(storage);
        if (!files.exists())
        {
            files.mkdirs();
        }
        File filefolder = new File(storage + "/picx");
        if (!filefolder.exists())
        {
            filefolder.mkdirs();
        }

        // The file takes its name from fileName, but its bytes always come from myRing's raw
        // resource. A file of that name that already exists is reused as it stands and is not
        // rewritten.
        File file = new File(storage + "/picx", fileName);
        if (!file.exists()) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = getResources().openRawResource(myRing.getId());
                fos = new FileOutputStream(file);
                // Copies in 1 KB chunks. read returns -1 at the end of the resource, which ends
                // the loop.
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
                fos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // When the copy throws part way, this block closes both streams. On the normal
                // path they are already closed, and closing them again is harmless.
                try {
                    if (is != null) is.close();
                    if (fos != null) fos.close();
                } catch (IOException e) {
                }
            }
        }
        // Registration runs even when the copy failed, using the path of whatever file exists
        // there.
        setUserCustomVoice(file.getAbsolutePath(), type, contactId, name);
    }

    /**
     * Registers filepath in the media store and applies it. what is one of RINGTONE, NOTIFICATION,
     * ALARM or contacts. For contacts, id and name_contact identify the contact picked in
     * onActivityResult.
     */
    private void setUserCustomVoice(final String filepath, final int what, String id, final String name_contact) {
        File file = new File(filepath);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.Audio.Media.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        // Marks the row with the flag for the sound type and shows the matching toast before the
        // media store is touched. The contacts code falls to default, which marks the row as a
        // ringtone without a toast, since the contact toast comes later.
        switch (what) {
            case RINGTONE:
                values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                Toast.makeText(getApplicationContext(), myRing.getName().substring(0, myRing.getName().length() - 4) + getText(R.string.dorbevel_set_ring_toast), Toast.LENGTH_SHORT).show();
                break;
            case NOTIFICATION:
                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                Toast.makeText(getApplicationContext(), myRing.getName().substring(0, myRing.getName().length() - 4) + getText(R.string.dorbevel_set_notif_toast), Toast.LENGTH_SHORT).show();
                break;
            case ALARM:
                values.put(MediaStore.Audio.Media.IS_ALARM, true);
                Toast.makeText(getApplicationContext(), myRing.getName().substring(0, myRing.getName().length() - 4) + getText(R.string.dorbevel_set_alarm_toast), Toast.LENGTH_SHORT).show();
                break;
            default:
                values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                break;
        }
        // Chooses the media-store collection, internal or external, that matches the file's path.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());

        if (getContentResolver() == null) {
            return;
        }
        try {
            Cursor cursor = null;
            // Looks for a row with the same path. When one is found, the row is updated, and its
            // URI is built by appending the value in column 0 to the collection URI. Otherwise a
            // new row is inserted and the returned URI is used. A null cursor or any exception
            // leaves uri null, and the method stops below.
            if ((cursor = getContentResolver().query(uri, null, MediaStore.MediaColumns.DATA
                    + "=?", new String[]{file.getAbsolutePath()}, null)) != null) {
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    String rowId = cursor.getString(0);
                    try {
                        getContentResolver().update(uri, values, MediaStore.MediaColumns.DATA
                                + "=?", new String[]{file.getAbsolutePath()});
                    } catch (Exception e) {
                    }
                    uri = ContentUris.withAppendedId(uri, Long.valueOf(rowId));
                } else {
                    uri = getContentResolver().insert(uri, values);
                }
                cursor.close();
            } else {
                uri = null;
            }

        } catch (Exception e) {
            uri = null;
        }
        if (uri == null) {
            return;
        }
        // For a contact, the media URI is stored as that contact's custom ringtone, keyed by the
        // contact's _ID. The method then returns without touching the system defaults.
        if (what == contacts) {
            values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, uri.toString());
            try {
                getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values, ContactsContract.Contacts._ID + " = ?", new String[]{id});
            } catch (Exception e) {
            }
            Toast.makeText(getApplicationContext(), "successful assinged ringtone " + myRing.getName().substring(0, myRing.getName().length() - 4) + " to " + name_contact, Toast.LENGTH_LONG).show();
            return;
        }

        // Here what is a RingtoneManager type, so it selects which default (ringtone, notification
        // or alarm) now points at the file; failures are ignored.
        try {
            RingtoneManager.setActualDefaultRingtoneUri(dorbevel_myRing_info.this, what, uri);
        } catch (Exception e) {
        }
    }

    private void Iklan_Banner() {
        // Bagian Sini Ketika Tidak Ingin munculkan iklan , maka ganti angka "1" jadi "0"
        if (dorbevel_0ad.Ads_Native_MainActivity.equals("0"))
        {
            // memanggil iklan Native-advance pertama no-advance
            linearlayout_my_templateM.setVisibility(View.GONE);
        }
        else if(dorbevel_0ad.Ads_Native_MainActivity.equals("1"))
        {
            // menampilkan native-advance pertama
            final TemplateView templateM = findViewById(R.id.my_templateM);

            // Reached only when Ads_Native_MainActivity is "1". The value "0" hides the container,
            // and any other value leaves the layout unchanged.
            AdLoader adLoaderM = new AdLoader.Builder(this, dorbevel_0ad.Admob_Native)
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            // If this callback occurs after the activity is destroyed, you must call
                            // destroy and return or you may get a memory leak.
                            if (isDestroyed()) {
                                unifiedNativeAd.destroy();
                                return;
                            }

                            // Show the ad.
                            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

                            // The template is styled and made visible only once an ad has arrived.
                            templateM.setStyles(styles);
                            templateM.setVisibility(View.VISIBLE);
                            templateM.setNativeAd(unifiedNativeAd);
                        }
                    })
                    .withAdListener(new AdListener() {
                        // A failed load is ignored, so nothing on the screen changes.
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            // Methods in the NativeAdOptions.Builder class can be
                            // used here to specify individual options settings.
                            .build())
                    .build();
            adLoaderM.loadAd(new AdRequest.Builder().build());
        }
    }

    // PERSIAPAN IKLAN INTERTITIAL ..... SELESAI
    private void Persiapan_Iklan_Interstitial() {
        // BAGIAN INTERSTISIAL ............. PERSIAPAN IKLAN INTERTITIAL ..................
        // Untuk mematikan interstisial ganti angka "1" jadi "0" """"" (ketika tidak pasang or ganti banner )
        // untuk aktifkan isterstisial dengan"1" (ketika pasang iklan)
        if (dorbevel_0ad.Ads_Interstitial_MainActivity.equals("1")) {

            // Interstitial Ads
            // Create an InterstitialAd object
            interstitialAdAdmb = new InterstitialAd(this);
            // Loading starts at once, so the ad may be ready by the time
            // Pemanggilan_Iklan_Intertitial tries to show it.
            interstitialAdAdmb.setAdUnitId(dorbevel_0ad.Admob_Interstitial);
            // Create an ad request to load the InterstitialAd with
            AdRequest adRequestInterstitial = new AdRequest.Builder().build();
            // Load the interstitial ad
            interstitialAdAdmb.loadAd(adRequestInterstitial);
        }
    }

    // PEMANGGILAN IKLAN INTERTITIAL ........ SELESAI
    private void Pemanggilan_Iklan_Intertitial() {
// MEMANGGIL INTERSTISIAL
// Untuk mematikan interstisial ganti angka "1" jadi "0" """"" (ketika tidak pasang or ganti banner )
        if (dorbevel_0ad.Ads_Interstitial_MainActivity.equals("1")) {
            // jika interstetial sudah diload
            if (interstitialAdAdmb.isLoaded()) {
                // tampilkan interstetial ads
                interstitialAdAdmb.show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Continues each flow after the user returns: the contact picker under contacts, and the
        // write-settings screen under the three sound types.
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == contacts) {
            // A cancelled pick returns no intent or no data, and the flow ends silently.
            if (intent == null) {
                return;
            }
            Uri contactData = intent.getData();
            if (contactData == null) {
                return;
            }
            // Only _ID and DISPLAY_NAME are read. They become the contact id for the update and
            // the name shown in the success toast.
            Cursor contact = getContentResolver().query(contactData, new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);
            if (contact != null) {
                if (contact.moveToFirst()) {
                    setRing(myRing.getName(), contacts, contact.getString(0), contact.getString(1));
                }
                contact.close();
            }
        }else if (requestCode == RINGTONE) {
            // Back from the write-settings screen. If the grant was given, the chain moves on to
            // the storage permission, or installs the sound if that permission is already held. If
            // the grant was refused, nothing happens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(dorbevel_myRing_info.this)) {
                    if (ContextCompat.checkSelfPermission(dorbevel_myRing_info.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        checkPermissio(Manifest.permission.WRITE_EXTERNAL_STORAGE, RINGTONE);
                    } else {
                        setRing(myRing.getName(), RINGTONE, null, null);
                    }

                }
            }
        }else if (requestCode == NOTIFICATION) {
            // Same continuation for the notification sound; a refused grant ends the flow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.System.canWrite(dorbevel_myRing_info.this)) {

                } else {
                    if (Settings.System.canWrite(dorbevel_myRing_info.this)) {
                        if (ContextCompat.checkSelfPermission(dorbevel_myRing_info.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            checkPermissio(Manifest.permission.WRITE_EXTERNAL_STORAGE, NOTIFICATION);
                        } else {
                            setRing(myRing.getName(), NOTIFICATION, null, null);
                        }
                    }
                }
            }
        }else if (requestCode == ALARM) {
            // Same continuation for the alarm sound.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(dorbevel_myRing_info.this)) {
                    if (ContextCompat.checkSelfPermission(dorbevel_myRing_info.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        checkPermissio(Manifest.permission.WRITE_EXTERNAL_STORAGE, ALARM);
                    } else {
                        setRing(myRing.getName(), ALARM, null, null);
                    }
                }
            }
        }
    }

    /**
     * Requests the single permission per, with flag as the request code, so
     * onRequestPermissionsResult knows which action to resume.
     */
    public void checkPermissio(final String per, final int flag) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, per)) {

            ActivityCompat.requestPermissions(dorbevel_myRing_info.this, new String[]{per}, flag);
        } else {
            ActivityCompat.requestPermissions(dorbevel_myRing_info.this, new String[]{per}, flag);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is checked, matching the single permission requested. A denial, or
        // an empty array from an interrupted request, shows the failure toast whatever the request
        // code.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            // A storage grant installs the sound matching the request code; a contacts grant
            // reopens the picker.
            if (requestCode == RINGTONE) {

                setRing(myRing.getName(), RINGTONE, null, null);
            } else if (requestCode == NOTIFICATION) {
                setRing(myRing.getName(), NOTIFICATION, null, null);
            } else if (requestCode == ALARM) {
                setRing(myRing.getName(), ALARM, null, null);
            }

            else if (requestCode == contacts) {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, contacts);
            }


        } else {
            Toast.makeText(dorbevel_myRing_info.this, "Authorization failed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the system screen where the user lets this app change system settings, with the sound
     * type as the request code so onActivityResult can continue.
     */
    public void reQuestPermission(int action) {
        if (intent == null) {
            intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
        }
        startActivityForResult(intent, action);
    }

    @Override
    public void onBackPressed() {
        // Back closes the install panel first; a second back closes the screen.
        if (settingll.getVisibility() == View.VISIBLE) {
            settingll.setVisibility(View.GONE);
        } else {
            finish();
        }
    }


    // new change Wall Paper Livewallpaper
    public void startLiveWallpaperPrevivew(Activity currActivity, String packageName, String wallpaperServiceClassName) {
        ComponentName componentName = new ComponentName(packageName, wallpaperServiceClassName);
        Intent intent = null;
        // Before Jelly Bean only the general live-wallpaper chooser opens, because the component
        // extra is attached only to the newer action. Any failure to start the screen is ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            intent = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
        } else {
            intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", componentName);
        }

        try {
            currActivity.startActivity(intent);
        } catch (Exception e) {
        }
    }



    @Override
    public void onDestroy() {
        // Releases the player, cancels a pending sleep timer so it cannot call finish or touch
        // views after destruction, and unregisters the call listener added in onCreate.
        super.onDestroy();
        if (mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (timer != null) {
            timer.cancel();
        }
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // While a sleep timer runs, playback continues after the screen leaves the foreground.
        // Otherwise playback pauses and the button resets.
        if (!isAlarmOpen){
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    play.setBackgroundResource(R.drawable.dorbevel_button_play);
                }
            }
        }
    }
    //this is for check internet connectivity
    private boolean checkConnectivity() {
        // Returns true only when an active network exists and is both connected and available; no
        // active network yields false.
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = manager.getActiveNetworkInfo();

        boolean isAvailable = false;

        if (info != null) {
            if (info.isConnected() && info.isAvailable()) {
                isAvailable = true;
            }
        }

        return isAvailable;
    }

}
