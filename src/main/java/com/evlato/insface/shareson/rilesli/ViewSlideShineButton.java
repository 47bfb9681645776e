package com.evlato.insface.shareson.rilesli;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 带滑动光泽效果的按钮
 */
@SuppressLint("DrawAllocation")
public class ViewSlideShineButton extends Button {

	private Handler redrawHandler;

	// 光环在不同位置
	private int shinePosition = 0;


	// 每帧之间的间隔（毫秒）
	private int frameDelay = 30;

	// 光晕移动一轮的步数
	private int cycleLength = 30;

	// 闪光的宽度
	private int gradientWidth = 150;

	private boolean running = true;

	// 当前的光泽线程，其余的线程退出
	private volatile Thread shineThread;

	// 阴影层矩阵
	private Matrix rotationMatrix;

	// 定义Paint
	private Paint shinePaint;

	public ViewSlideShineButton(Context context) {
		this(context, null);
	}

	public ViewSlideShineButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onAttachedToWindow() {
		// 开始线程
		running = true;
		(shineThread = new ShineThread()).start();
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		// 结束线程
		running = false;
		super.onDetachedFromWindow();
	}

	@Override
	protected void onFinishInflate() {
		(shineThread = new ShineThread()).start();
		super.onFinishInflate();
	}

	public ViewSlideShineButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 使用handler对在线程消息重绘
		this.redrawHandler = new Handler(context.getMainLooper()) {

			@Override
			public void handleMessage(Message msg) {
				ViewSlideShineButton.this.invalidate();
			}
		};
		// 设置阴影倾斜角度
		this.rotationMatrix = new Matrix();
		this.rotationMatrix.setRotate(40);
		// 设置Paint
		this.shinePaint = new Paint();
		this.shinePaint.setAntiAlias(true);
	}
	/**
	 * 重写onDraw()方法，绘制光泽
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		//当前光晕所在的步数
		int step = (shinePosition - 1) % cycleLength;
		float slide = (getWidth() + gradientWidth * 2) / cycleLength;
		//阴影梯度宽度
		gradientWidth = getWidth()/4;
		//色彩渐变效果
		Shader shader = new LinearGradient(step * slide + gradientWidth, 0, step * slide, 0, new int[] { 0xFAFAFA, 0x80FAFAFA, 0xFAFAFA }, new float[] { 0, 0.5f, 1 }, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(rotationMatrix);
		shinePaint.setShader(shader);
		canvas.drawPaint(shinePaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 *子线程中定时触发重绘
	 *
	 */
	class ShineThread extends Thread {

		public ShineThread() {
			shinePosition = cycleLength;
		}

		@Override
		public void run() {
			try {

				while (running && shineThread == this) {
					shinePosition++;
					sleep(frameDelay);
					if (shinePosition > 0 && shinePosition % cycleLength == 0) {
						sleep(1000);
						shinePosition = cycleLength;
					}
					redrawHandler.obtainMessage().sendToTarget();

				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

}
