/*
 * Shows a novel reader with a catalog of generated chapter buttons and a text pane, loading each
 * chapter through ReadNovelTxt from a file numbered by its index plus one, so index 0 reads 1.txt.
 * Visibility toggles between the catalog and the reading pane with its navigation bar. The open
 * chapter index lives in the shared static Constants.CURRENT_CHAPTER. Chapters from index 2 up are
 * gated on a points balance cached in mVirMoneyNum, and opening one spends points. The back key
 * saves the chapter and scroll offset through ChuanPreferences, and the continue button restores
 * them.
 */
package com.selnelia.wuxing.num16;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.selnelia.wuxing.num16.utils.ChuanPreferences;
import com.selnelia.wuxing.num16.utils.Constants;
import com.selnelia.wuxing.num16.utils.ReadNovelTxt;
import com.waps.AdView;
import com.waps.AppConnect;
import com.waps.MiniAdView;
import com.waps.UpdatePointsNotifier;

public class NovelBrowserActivity extends Activity implements UpdatePointsNotifier {
	private ScrollView mTextScroll ;
	private TextView mTxtContent ;
	private LinearLayout mTextLayout,mCataloglayout ;
	private Button mReadContinue,mPreChapter,mNextChapter,mMainCatalog ;
	private LinearLayout mBtnLinearLayout;
	/**
	 * Last points total reported to getUpdatePoints. It starts at 0, so until a report arrives
	 * every gated chapter shows the dialog. Being static, it outlives this activity instance.
	 */
	private static int mVirMoneyNum = 0;
	/**
	 * Catalog button ids are this base plus the chapter index.
	 */
	private static final int BASE_ID_NUM = 100000;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.novelcontent);
		AppConnect.getInstance(this);	
		initView();
		LinearLayout adLayout = (LinearLayout)findViewById(R.id.AdLinearLayout);
        AdView adView = new AdView(this, adLayout); 
		adView.DisplayAd();
		
		LinearLayout miniAdLinearLayout = (LinearLayout)findViewById(R.id.miniAdLinearLayout);
			new MiniAdView(this, miniAdLinearLayout).DisplayAd(10);		
	}
	
	private void initView(){
		
		mTextScroll = (ScrollView) findViewById(R.id.content_scroll) ;
		mTxtContent = (TextView) findViewById(R.id.content) ;
		
		mTextLayout = (LinearLayout)findViewById(R.id.main_layout);
		mCataloglayout = (LinearLayout)findViewById(R.id.catalog_layout);
		mReadContinue=(Button)findViewById(R.id.c_continue);
		mBtnLinearLayout = (LinearLayout)findViewById(R.id.btn_list);
		mPreChapter=(Button)findViewById(R.id.previous_chapter);
		mNextChapter=(Button)findViewById(R.id.next_chapter);
		mMainCatalog=(Button)findViewById(R.id.go_catalog);
		mPreChapter.setOnClickListener(preChapListen);
		mNextChapter.setOnClickListener(nextChapListen);
		mMainCatalog.setOnClickListener(mainCatalogListen);
		mReadContinue.setOnClickListener(continueListen);
		// SplashActivity normally fills the catalog; if the shared list is still empty it is read
		// here so the buttons below get their text.
		if(Constants.catalogDescriptions.size()<=0){
			new ReadNovelTxt().setCatalog(this);
		}
		generateBtn(mCataloglayout,Constants.catalogDescriptions.size());
		// The continue button is only made visible once preferences record an earlier reading.
		boolean onceRead=ChuanPreferences.getInstance().getOnceRead(this);
		if(onceRead){	
			mReadContinue.setVisibility(View.VISIBLE);
		}
		
		
	}
	
	private void generateBtn(LinearLayout layout, int num) {
		for (int i = 0; i < num; i++) {
			Button btn = new Button(this);
			CharSequence text = Constants.catalogDescriptions.get(i);
			btn.setText(text);
			btn.setTextColor(Color.WHITE);
			// The id encodes the chapter index, and showChapterListen recovers it by subtracting
			// BASE_ID_NUM; for example, id 100003 gives index 3 and file 4.txt.
			btn.setId(BASE_ID_NUM + i);
			btn.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			btn.setBackgroundResource(R.drawable.button_bg);
			btn.setOnClickListener(showChapterListen);
			btn.setGravity(Gravity.CENTER);
			layout.addView(btn);
		}
	}
	
	private OnClickListener continueListen=new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int lastChapter=ChuanPreferences.getInstance().getCurChapter(NovelBrowserActivity.this);
			// Declared final so the posted Runnable can read it.
			final int lastpro=ChuanPreferences.getInstance().getCurProInfo(NovelBrowserActivity.this);
			mCataloglayout.setVisibility(View.GONE);
			mTextLayout.setVisibility(View.VISIBLE);
			mBtnLinearLayout.setVisibility(View.VISIBLE);	

			String str = new ReadNovelTxt().getTxtContent(NovelBrowserActivity.this, String.valueOf(lastChapter+1)+".txt");
			mTxtContent.setText(str);
			// The scroll is posted so it runs after the new text is laid out; an immediate
			// scrollTo would act on the old content height.
			mTextScroll.post(new Runnable() {

				@Override
				public void run() {
					mTextScroll.scrollTo(0, lastpro);
				}
			});
			Toast.makeText(NovelBrowserActivity.this, R.string.toast_continue_read, Toast.LENGTH_SHORT).show();
			// Sets the shared index so previous and next step from the restored chapter;
			// continuing charges no points.
			Constants.CURRENT_CHAPTER = lastChapter;
			
		}

		
	};
	
	private OnClickListener showChapterListen = new OnClickListener() {

		@Override
		public void onClick(View v) {
			int curChapterNum = v.getId()-BASE_ID_NUM;
			// Indexes 0 and 1 are free. From index 2, a cached balance under 20 shows the dialog
			// instead of opening the chapter.
			if (curChapterNum>=2&&mVirMoneyNum<20) {
				needMoneyDialog();
			}else{
				if(curChapterNum>=2)
					AppConnect.getInstance(NovelBrowserActivity.this).spendPoints(20, NovelBrowserActivity.this);	
				mCataloglayout.setVisibility(View.GONE);
				mTextLayout.setVisibility(View.VISIBLE);
				mBtnLinearLayout.setVisibility(View.VISIBLE);
				String str = new ReadNovelTxt().getTxtContent(NovelBrowserActivity.this, String.valueOf(curChapterNum+1)+".txt");
				mTxtContent.setText(str);
				mTextScroll.post(new Runnable() {
					public void run() {
						mTextScroll.scrollTo(0, 0);
					}
				});
				Constants.CURRENT_CHAPTER = curChapterNum ;
			}
		}

	};
	private OnClickListener preChapListen =new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The gate and the 10-point charge follow the chapter being left, so moving from index
			// 2 to 1 costs 10 points, while leaving index 1 costs nothing.
			if(Constants.CURRENT_CHAPTER>=2&&mVirMoneyNum<20){
				needMoneyDialog();
			}else{
				if(Constants.CURRENT_CHAPTER>=2)
					AppConnect.getInstance(NovelBrowserActivity.this).spendPoints(10, NovelBrowserActivity.this);
				if(Constants.CURRENT_CHAPTER == 0){		
					Toast.makeText(NovelBrowserActivity.this, R.string.is_first_chapter, Toast.LENGTH_SHORT).show();
				}else{
					
					// The file number equals the current index because the previous index is one
					// less and files start at 1; at index 3 this loads 3.txt, and the index then
					// drops to 2.
					String str = new ReadNovelTxt().getTxtContent(NovelBrowserActivity.this, String.valueOf(Constants.CURRENT_CHAPTER)+".txt");
					mTxtContent.setText(str);
					mTextScroll.post(new Runnable() {
						public void run() {
							mTextScroll.scrollTo(0, 0);
						}
					});
					Constants.CURRENT_CHAPTER-- ; 
				}
			}	
			
		}
	};
	
	private OnClickListener nextChapListen =new OnClickListener() {

		@Override
		public void onClick(View v) {
			if(Constants.CURRENT_CHAPTER>=2&&mVirMoneyNum<20){
				needMoneyDialog();
			}else{
				if(Constants.CURRENT_CHAPTER>=2)
					AppConnect.getInstance(NovelBrowserActivity.this).spendPoints(20, NovelBrowserActivity.this);
				// The last index is the catalog size minus one; with 10 entries, index 9 only
				// shows the toast.
				if(Constants.CURRENT_CHAPTER == Constants.catalogDescriptions.size()-1){
					Toast.makeText(NovelBrowserActivity.this, R.string.is_last_chapter, Toast.LENGTH_SHORT).show();
				}else{
					int curChapterNum = Constants.CURRENT_CHAPTER+1;
					// The file is numbered one above the next index, so from index 4 this loads
					// 6.txt.
					String str = new ReadNovelTxt().getTxtContent(NovelBrowserActivity.this, String.valueOf(curChapterNum+1)+".txt");
					mTxtContent.setText(str);
					mTextScroll.post(new Runnable() {
						public void run() {
							mTextScroll.scrollTo(0, 0);
						}
					});
					Constants.CURRENT_CHAPTER++ ;
				}
			}	
		}
	};
	private OnClickListener mainCatalogListen =new OnClickListener() {

		@Override
		public void onClick(View v) {
			mCataloglayout.setVisibility(View.VISIBLE);
			mTextLayout.setVisibility(View.GONE);
			mBtnLinearLayout.setVisibility(View.GONE);
		}
	};
	
	private void saveState(){
	 // The scroll offset is stored alongside the chapter so continueListen can restore both.
	 ChuanPreferences.getInstance().saveCurProInfo(this, mTextScroll.getScrollY());	
	 ChuanPreferences.getInstance().saveCurChapter(this, Constants.CURRENT_CHAPTER);	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			saveState();
			// The index is reset after saving, so the next start opens at chapter 0 while the
			// saved value stays in preferences.
			Constants.CURRENT_CHAPTER=0; 
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		// Asks for a fresh balance each time the activity resumes; the total arrives in
		// getUpdatePoints.
		AppConnect.getInstance(this).getPoints(this);
		AppConnect.getInstance(this).getPushAd();
		super.onResume();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppConnect.getInstance(this).finalize();
	}


	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		// This total is what the chapter gates compare against 20.
		mVirMoneyNum = pointTotal;
		
	}


	@Override
	public void getUpdatePointsFailed(String error) {
		// On failure the cached balance keeps its previous value.
		Toast.makeText(this, R.string.get_money_failed, Toast.LENGTH_LONG).show();
	}
	
	protected void needMoneyDialog(){
		AlertDialog.Builder alertdialog=new AlertDialog.Builder(this);
		alertdialog.setMessage(getString(R.string.need_money));
		alertdialog.setTitle(getString(R.string.tip));
		alertdialog.setPositiveButton(getString(R.string.ok),new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						   // Confirming opens the AppConnect offers screen; the balance is
						   // requested again whenever this activity next resumes.
						   AppConnect.getInstance(NovelBrowserActivity.this).showOffers(NovelBrowserActivity.this);
						   AppConnect.getInstance(NovelBrowserActivity.this).getPushAd();
					}
				});
		alertdialog.create().show();
	}
}
