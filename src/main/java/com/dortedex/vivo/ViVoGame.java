/*
 * Connects the game to the vivo union SDK for account login. OnApplication runs at application
 * start to report privacy consent, enable dynamic shortcuts and register a missed-order handler;
 * OnCreate then keeps the activity, registers the account callback and can start login. A
 * successful login stores the open id, while a cancelled login shows a dialog on the UI thread
 * that either retries login or closes the app, both using the activity kept by OnCreate.
 */
package com.dortedex.vivo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.dortedex.vivo.union.util.VivoUnionHelper;
import com.vivo.unionsdk.open.DynamicShortcutsCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.List;

public class ViVoGame
{
	public static final String TAG = "ViVoGame";
	private Activity ctx;
	/** The open id of the signed-in vivo account; null until a login succeeds. */
	public String openId;
	private MissOrderEventHandler mMissOrderEventHandler = new MissOrderEventHandler()
	{
		@Override
		public void process( List orderResultInfos )
		{
			Log.i( TAG, "registerOrderResultEventHandler: orderResultInfos = " + orderResultInfos );
		}
	};
	private VivoAccountCallback mAccountCallback = new VivoAccountCallback()
	{
		@Override
		public void onVivoAccountLogin( String openid, String authtoken, String token )
		{
			Log.i( TAG, "onVivoAccountLogin: " + openid );
			openId = openid;
		}

		@Override
		public void onVivoAccountLogout( int reason )
		{
			Log.i( TAG, "onVivoAccountLogout: " + reason );
		}

		@Override
		public void onVivoAccountLoginCancel()
		{
			Log.i( TAG, "onVivoAccountLoginCancel" );
			// Login can be cancelled before OnCreate has stored an activity or while it is
			// closing; no dialog is shown then.
			if ( ctx == null || ctx.isFinishing() )
			{
				return;
			}
			// The dialog is built inside runOnUiThread because views must be touched on the UI
			// thread.
			ctx.runOnUiThread( new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						ShowAlert();
					} catch ( Exception e )
					{
						e.printStackTrace();
					}

				}
			} );

		}
	};

	public ViVoGame()
	{

	}

	public void OnApplication( Application app )
	{
		// 更新隐私声明状态
		VivoUnionSDK.onPrivacyAgreed( app );

		// 设置动态icon
		VivoUnionSDK.setDynamicShortcuts( app, true, new DynamicShortcutsCallback()
		{
			@Override
			public void onDynamicShortcutsStatus( int status )
			{
				Log.d( TAG, "setDynamicShortcuts status: " + status );
			}
		} );

		// 注册监听补单事件
		VivoUnionHelper.registerMissOrderEventHandler( app, mMissOrderEventHandler );
	}

	public void OnCreate( final Activity ctx, final boolean login )
	{
		this.ctx = ctx;
		VivoUnionSDK.registerAccountCallback( ctx, mAccountCallback );
		if ( login )
		{
			VivoUnionHelper.login( ctx );
		}

	}

	private void ShowAlert()
	{
		final Activity ctx = this.ctx;
		AlertDialog.Builder builder = new AlertDialog.Builder( ctx );
		View view = LayoutInflater.from( ctx ).inflate( R.layout.dlg_acc_tip, null );

		Button btn_sure = view.findViewById( R.id.dialog_btn_sure );
		Button btn_cancel = view.findViewById( R.id.dialog_btn_cancel );
		// show() comes before setContentView so the custom layout replaces the default content the
		// alert installs when shown; the null background leaves only the layout's own drawables
		// visible.
		final Dialog dialog = builder.create();
		dialog.show();
		dialog.getWindow().setContentView( view );
		dialog.getWindow().setBackgroundDrawable( null );
		// Not cancelable, so back or outside taps cannot dismiss it and one of the two buttons
		// must be pressed.
		dialog.setCancelable( false );

		btn_sure.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				dialog.dismiss();
				VivoUnionHelper.login( ViVoGame.this.ctx );
			}
		} );
		btn_cancel.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				dialog.dismiss();
				ViVoGame.this.ctx.finish();
				// After finishing the activity, exit(0) ends the whole process rather than only
				// this screen.
				System.exit( 0 );
			}
		} );
	}
}
