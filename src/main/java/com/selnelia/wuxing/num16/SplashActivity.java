/*
 * Shows a full-screen splash while a background thread loads the chapter catalog through
 * ReadNovelTxt and waits two seconds. It then starts NovelBrowserActivity and finishes itself, so
 * back does not return here.
 */
package com.selnelia.wuxing.num16;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.selnelia.wuxing.num16.utils.ReadNovelTxt;

public class SplashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);
		
		//创建线程
		StartThread startThread=new StartThread();
		startThread.start();
	}
	
	//内置类
	class StartThread extends Thread{
		@Override
		public void run() {			
			super.run();
			try {
					ReadNovelTxt readtxt=new ReadNovelTxt();
					readtxt.setCatalog(SplashActivity.this);
					// The wait starts after loading, so the splash lasts the load time plus two
					// seconds; an interrupt here skips navigation entirely.
					Thread.sleep(2000);
					Intent intent=new Intent(SplashActivity.this, NovelBrowserActivity.class);
					startActivity(intent);
					SplashActivity.this.finish();			
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
