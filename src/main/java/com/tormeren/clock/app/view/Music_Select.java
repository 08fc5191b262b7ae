/*
 * Lets the user pick an alarm sound from one of two built-in sets of raw resources or from audio
 * files on the device, and hands the pick back to the calling activity. onCreate fills the
 * built-in map and reads the device library into map_bendi. The three radio buttons then swap
 * which map the single ListView shows and set flag to match. A row click records the name and
 * either a raw id or a file path, and both exit paths turn that into a result. The row highlight
 * and the current name live in static fields of the two adapters, so they are reset to -1 before
 * the screen closes.
 */
package com.tormeren.clock.app.view;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.tormeren.clock.R;
import com.tormeren.clock.app.adapter.Music_Adapter;
import com.tormeren.clock.app.adapter.Music_bendi_Adapter;
import com.tormeren.clock.app.beas.BeasActivity;

import java.util.HashMap;

public class Music_Select extends BeasActivity {



    private Bundle bundle;
    private ImageView back;
    private RadioButton xiangling,qiguai,bendi;
    private ListView listView;
    private Music_Adapter music_adapter;
    private Music_bendi_Adapter musicBendiAdapter;
    /**
     * Maps each title to a raw resource id for whichever built-in set is shown. The tabs clear and
     * refill this same instance, which is the one music_adapter was given.
     */
    private HashMap<String ,Integer>map_music=new HashMap<>();
    /**
     * Maps display name to file path for device audio, filled once in onCreate. Two files with the
     * same display name keep only the path read last.
     */
    private HashMap<String ,String>map_bendi=new HashMap<>();
    /**
     * Raw id of the last built-in pick. It is unboxed into the result, and it is always set
     * together with name when flag is 1.
     */
    Integer music_raw;
    String music_path;
    /**
     * Result code passed to setResult on both exits that carry a pick.
     */
    public int RCode=1005;
    /**
     * Name of the last row clicked in either list. Null means nothing was picked, and the screen
     * closes without setting a result.
     */
    String name=null;
    private static Context mContext;
    /**
     * 内容解析者
     */
    private static ContentResolver mContentResolver;

    /**
     * flag=1：内置铃声
     * 2：本地音乐
     */
    int flag=1;
    /** flag of the list that the last pick came from; both exits return the pick as this kind. */
    int pickFlag;
    /**
     * The intent that started this screen. Exit extras are added to it, so the result also carries
     * the caller's own extras, such as "musicname".
     */
    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music__select);
        // This local bundle shadows the field, which is created further down. Both adapters start
        // with the caller's current sound name, read under "musicname".
        Bundle bundle=getIntent().getExtras();
        Music_Adapter.musicname=bundle.getString("musicname");
        Music_bendi_Adapter.musicname=bundle.getString("musicname");
        findview();
        onclick();
        // Runs before music_adapter is created, so the first list shows the first built-in set.
        setData();
        mContext = this;
        mContentResolver = this.getContentResolver();
        //获取本地音乐存储的游标，遍历游标获取本地音乐的信息
        Cursor cursor = mContentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
            String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
            map_bendi.put(displayName,path);
        }
        cursor.close();
        intent=getIntent();
        this.bundle=new Bundle();

        // Both adapters hold the live maps, so refilling map_music later changes what
        // music_adapter shows after notifyDataSetChanged.
        music_adapter=new Music_Adapter(Music_Select.this,map_music);
        musicBendiAdapter=new Music_bendi_Adapter(Music_Select.this,map_bendi);
        listView.setAdapter(music_adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int select_posion, long id) {

                // When flag is 1, the position indexes map_music. When flag is 2, it indexes
                // map_bendi. The same key-order rule applies to both adapters.
                pickFlag=flag;
                if (flag==1){
                    Music_Adapter.select_posion=select_posion;
                    music_adapter.notifyDataSetChanged();

                    // Example: clicking the first row sets name to keys_music[0] and music_raw to
                    // the raw id stored under that key.
                    Object[] keys_music=map_music.keySet().toArray();
                    name= (String) keys_music[select_posion];
                    Music_Adapter.musicname=name;
                    music_raw=map_music.get(name);
                    music_adapter.notifyDataSetChanged();
                }else if (flag==2){
                    Music_bendi_Adapter.select_posion=select_posion;
                    musicBendiAdapter.notifyDataSetChanged();
                    Object[] keys_music=map_bendi.keySet().toArray();
                    // Same lookup for device audio. music_path becomes the file path stored under
                    // the clicked display name.
                    name= (String) keys_music[select_posion];
                    Music_bendi_Adapter.musicname=name;
                    music_path=map_bendi.get(name);
                    music_adapter.notifyDataSetChanged();
                }
            }
        });

    }

    private void setQiguai() {
        // Second built-in set of five. The qiguai tab clears map_music before calling this, so the
        // two sets never mix.
        map_music.put("Can_You_Feel_It",R.raw.qg1);
        map_music.put("Elvins.J - Rockia\u00a0(摇滚版诺基亚经典铃声)",R.raw.qg2);
        map_music.put("Windows_Music",R.raw.qg3);
        map_music.put("天龙八部间奏曲",R.raw.qg4);
        map_music.put("搞笑公鸡舞曲",R.raw.qg5);
    }

    private void setData() {
        // First built-in set of six. It is shown when the screen opens and each time the xiangling
        // tab is tapped.
        map_music.put("DuDu_女生版",R.raw.xl1);
        map_music.put("超好听的纯音乐",R.raw.xl2);
        map_music.put("非常有趣的闹钟",R.raw.xl3);
        map_music.put("新闻联播片头",R.raw.xl4);
        map_music.put("小清新风格的早晨闹铃",R.raw.xl5);
        map_music.put("英超主题曲",R.raw.xl6);
    }

    /**
     * Must run before onclick, which attaches listeners to these views.
     */
    @Override
    public void findview() {
        xiangling= findViewById(R.id.xiangling);
        qiguai= findViewById(R.id.qiguai);
        bendi= findViewById(R.id.bendi);
        back= findViewById(R.id.back);
        listView = findViewById(R.id.list_view);
    }

    @Override
    public void onclick() {
        xiangling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag=1;
                // Clearing first drops the other built-in set, because the two sets use different
                // keys.
                map_music.clear();
                setData();
                listView.setAdapter(music_adapter);
                music_adapter.notifyDataSetChanged();
                // Only the highlights are reset. name, music_raw and music_path keep the last pick.
                Music_Adapter.select_posion=-1;
                Music_bendi_Adapter.select_posion=-1;
            }
        });
        qiguai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag=1;
                map_music.clear();
                setQiguai();
                listView.setAdapter(music_adapter);
                music_adapter.notifyDataSetChanged();
                Music_Adapter.select_posion=-1;
                Music_bendi_Adapter.select_posion=-1;
            }
        });
        bendi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // map_bendi is not rebuilt here. It holds what onCreate read.
                flag=2;
                // map_music is left as it was, and a built-in tab refills it on return anyway.
                listView.setAdapter(musicBendiAdapter);
                Music_Adapter.select_posion=-1;
                Music_bendi_Adapter.select_posion=-1;
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pickFlag is 0 only when no row was ever clicked, and in that case name is still
                // null, so the null branch handles it.
                flag=pickFlag;
                // No pick: the screen finishes without setResult, so the caller receives no extras
                // from it.
                if (name==null){
                    Music_Adapter.select_posion=-1;
                    Music_bendi_Adapter.select_posion=-1;
                    finish();
                }else if (flag==1){
                    Music_Adapter.select_posion=-1;
                    Music_bendi_Adapter.select_posion=-1;
                    // Built-in pick: returns the title, its raw id under "rwenjian", and flag 1.
                    bundle.putString("music_name",name);
                    bundle.putInt("rwenjian",music_raw);
                    bundle.putInt("flag",flag);
                    intent.putExtras(bundle);
                    setResult(RCode,intent);
                    finish();
                }else {
                    Music_Adapter.select_posion=-1;
                    Music_bendi_Adapter.select_posion=-1;
                    // Device pick: returns the title, the file path under "music_path", and flag
                    // 2.
                    bundle.putString("music_name",name);
                    bundle.putString("music_path",music_path);
                    bundle.putInt("flag",flag);
                    intent.putExtras(bundle);
                    setResult(RCode,intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        flag=pickFlag;
        if (name==null){
            Music_Adapter.select_posion=-1;
            Music_bendi_Adapter.select_posion=-1;
            finish();
        }else if (flag==1){
            Music_Adapter.select_posion=-1;
            Music_bendi_Adapter.select_posion=-1;
            bundle.putString("music_name",name);
            bundle.putInt("rwenjian",music_raw);
            bundle.putInt("flag",flag);
            intent.putExtras(bundle);
            setResult(RCode,intent);
            finish();
        }else {
            Music_Adapter.select_posion=-1;
            Music_bendi_Adapter.select_posion=-1;
            bundle.putString("music_name",name);
            bundle.putString("music_path",music_path);
            bundle.putInt("flag",flag);
            intent.putExtras(bundle);
            setResult(RCode,intent);
            finish();
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the built-in adapter is asked to stop playing.
        if (music_adapter!=null)
        music_adapter.stopMusic();
    }
}
