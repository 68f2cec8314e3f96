/*
 * Stores an int color under the preference key and shows it as a round swatch next to the
 * preference's own row. onCreateView builds the row, a fresh picker dialog and the swatch, and
 * registers the preference as a SharedPreferences listener. onClick and onSharedPreferenceChanged
 * both dereference objects created there, so onCreateView must run first. Pressing OK in the
 * dialog commits the picked color. The listener then pushes any stored change for this key into
 * both the picker and the swatch.
 */
package jp.co.teltetia.livewallpaper_lib;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Shader.TileMode;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

public class MyColorPickerDialog extends Preference implements OnSharedPreferenceChangeListener {
	
    /**
     * Replaced on every onCreateView call. Null until the first call.
     */
    private ColorPickerDialog myDialog;
    private ColorCircleView myCircleView;
    
    private int color = Color.WHITE;
    private SharedPreferences pref;
    private String myKey;
    
    /**
     * -1 means the preference's own layout has not been captured yet. Later calls reuse the
     * captured id because getLayoutResource is switched away at the end of onCreateView.
     */
    int originalLayoutId = -1;

    public MyColorPickerDialog(Context context, AttributeSet attrs) {
    	super(context, attrs);
    }

    @Override
    protected void onClick(){
    	//プレファレンスをクリック
    	myDialog.show();
    }
    
    @Override
    protected View onCreateView(ViewGroup parent){
    	// super inflates getLayoutResource(), which an earlier call left at widget_frame.
    	if(originalLayoutId != -1) setLayoutResource(originalLayoutId);
    	// The view built by super is not used. The row returned below is built separately.
    	super.onCreateView(parent);
    	
    	//SharedPreferenceを取得
    	myKey = this.getKey();
    	pref = getSharedPreferences();
    	// Unregistering first keeps this preference registered only once when onCreateView runs
    	// again.
    	pref.unregisterOnSharedPreferenceChangeListener(this);
    	pref.registerOnSharedPreferenceChangeListener(this);
    	
    	//ColorPickerのインスタンス・色の復元
    	color = this.getPersistedInt(Color.WHITE);
    	myDialog = new ColorPickerDialog(getContext());
    	myCircleView = new ColorCircleView(getContext());
    	myDialog.picker.setColor(color);
    	myCircleView.setColor(color);
    	
    	//横並びのレイアウト
    	LinearLayout myLayout = new LinearLayout(getContext());
    	myLayout.setOrientation(LinearLayout.HORIZONTAL);
    	myLayout.setGravity(Gravity.CENTER_VERTICAL);
    	LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	//既存のレイアウトを取得
    	if(originalLayoutId == -1) this.originalLayoutId = getLayoutResource();
    	LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	// Weight 1 gives the original row all spare width. The swatch keeps weight 0 and its fixed
    	// measured size.
    	lp1.weight = 1.0f;
    	myLayout.addView( mInflater.inflate(originalLayoutId, null), lp1);
    	LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	lp2.weight = 0.0f;
    	myLayout.addView(myCircleView, lp2);
    	myLayout.setPadding(0, 0, 20, 0);
    	//レイアウトリソースをwidget_frameに設定
    	setLayoutResource(android.R.id.widget_frame);
    	return myLayout;
    }
    
    @Override
    protected void onBindView(View view) {
    	super.onBindView(view);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key){
    	// Changes to other keys in the same preferences are ignored.
    	if( key.equals(myKey) ) {
    		color = pref.getInt(myKey, Color.WHITE);
    		myDialog.picker.setColor(color);
    		myCircleView.setColor(color);
    	}
    }
    
    /**
     * The layout is chosen once, from the orientation at construction time. Rotating while the
     * dialog is open does not rebuild it.
     */
    public class ColorPickerDialog extends Dialog{
    	public MyColorPickerView picker;
    	
    	public ColorPickerDialog(Context context){
    		super(context);
	    	requestWindowFeature(Window.FEATURE_NO_TITLE);
			Configuration conf = context.getResources().getConfiguration();
    		LinearLayout layout = new LinearLayout(context);
    		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    		layoutParams.weight = 1.0f;
			layout.setLayoutParams(layoutParams);
    		picker = new MyColorPickerView(context);
    		layout.addView(picker);
    		//OKボタン
    		Button okButton = new Button(context);
    		okButton.setText("OK");
    		okButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					//SharedPreferenceを更新
					SharedPreferences.Editor editor = pref.edit();
					// commit writes synchronously. When the stored color changes, it triggers
					// onSharedPreferenceChanged, which refreshes the picker and swatch.
					editor.putInt(myKey, picker.getColor());
					editor.commit();
					// This dialog, which a later onCreateView may have replaced in myDialog.
					dismiss();
				}
    		});
    		layout.addView(okButton);
			// Portrait stacks the picker above a full-width button, with the picker taking the
			// spare height. Landscape places them side by side, with the picker taking the spare
			// width.
			if( conf.orientation == Configuration.ORIENTATION_PORTRAIT ){
				layout.setOrientation(LinearLayout.VERTICAL);
				layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParams.weight = 1.0f;
				picker.setLayoutParams(layoutParams);
	    		LinearLayout.LayoutParams bParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	    		bParams.weight = 0.0f;
	    		okButton.setLayoutParams(bParams);
			}
			else{
				layout.setOrientation(LinearLayout.HORIZONTAL);
				layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				layoutParams.weight = 1.0f;
				picker.setLayoutParams(layoutParams);
	    		LinearLayout.LayoutParams bParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	    		bParams.weight = 0.0f;
	    		okButton.setLayoutParams(bParams);
			}
    		this.setContentView(layout);
    	}
    }
    
    /**
     * Fixed-size swatch that draws the current color as a circle over a checkerboard, so
     * translucent colors show the pattern through them.
     */
    public class ColorCircleView extends View{
    	
    	private Paint colorBoxBgPaint;
    	private Paint colorBoxTopPaint;
    	private Paint colorBoxPaint;
    	
    	private boolean firstFlag = true;
    	private int color = Color.WHITE;
    	
    	public ColorCircleView(Context context){
    		super(context);
    	}
    	
    	//ペイントの作成
    	private void initObject(){
    		colorBoxBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    		colorBoxTopPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    		colorBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    		
    		colorBoxBgPaint.setStyle(Style.FILL);
    		colorBoxTopPaint.setStyle(Style.STROKE);
    		colorBoxPaint.setStyle(Style.FILL);
    		
    		colorBoxTopPaint.setColor(Color.GRAY);
    		colorBoxTopPaint.setStrokeWidth(3.0f);

    		//背景にパターンを描画
    		Paint patternPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    		patternPaint.setStyle(Style.FILL);
    		patternPaint.setColor(Color.GRAY);
    		// A 16x16 white tile with grey 8x8 squares at two opposite corners. The repeating
    		// shader tiles it into a checkerboard.
    		Bitmap b = Bitmap.createBitmap(16, 16, Bitmap.Config.RGB_565);
    		Canvas c = new Canvas(b);
    		c.drawColor(Color.WHITE);
    		c.drawRect(new Rect(0, 0, 8, 8), patternPaint);
    		c.drawRect(new Rect(8, 8, 16, 16), patternPaint);
    		colorBoxBgPaint.setShader(new BitmapShader(b, TileMode.REPEAT, TileMode.REPEAT));
    	}
    	
    	@Override
    	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
    		// The measure specs are ignored and the size is always 50x40 px, which contains the
    		// radius-18 circle centred at (20,20).
    		this.setMeasuredDimension(50, 40);
    	}
    	
    	@Override
    	protected void onDraw(Canvas canvas){
    		if(firstFlag){
    			firstFlag = false;
    			initObject();
    		}
    		colorBoxPaint.setColor(color);
    		// Drawn in order: checkerboard, then color, then a grey outline. The outline therefore
    		// stays visible whatever the color's alpha.
    		canvas.drawCircle(20, 20, 18, colorBoxBgPaint);
    		canvas.drawCircle(20, 20, 18, colorBoxPaint);
    		canvas.drawCircle(20, 20, 18, colorBoxTopPaint);
    	}
    	
    	public void setColor(int color){
    		this.color = color;
    		// invalidate schedules onDraw with the new color.
    		invalidate();
    	}
    }
}
