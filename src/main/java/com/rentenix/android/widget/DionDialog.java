/*
 * A Dialog subclass with a nested Builder that collects a context, theme, title and message. Every
 * Builder setter returns the builder, so calls can be chained.
 */
package com.rentenix.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class DionDialog extends Dialog{
	
	/**
	 * The constructors are protected, so only this package or a subclass can create the dialog
	 * directly.
	 */
	protected DionDialog(Context context) {
		super(context);
	}

	protected DionDialog(Context context, int theme) {
		super(context, theme);
	}
	
	
	
	public static class Builder{
		
		public String mTitle;
		public String mMessage;
		public int mTheme;
		public Context mContext;
		
		/**
		 * With this constructor mTheme stays 0.
		 */
		public Builder (Context context){
			this.mContext = context;
		}
		
		public Builder (Context context, int theme){
			this.mContext = context;
			this.mTheme = theme;
		}
		
		public Builder setMessage(String message){
			this.mMessage = message;
			return this;
		}
		
		public Builder setTitle(String title){
			this.mTitle = title;
			return this;
		}
		
		public Builder setPositiveButton(String buttonText, DialogInterface.OnClickListener clickListener){
			
			return this;
		}
		
		public Builder setNegativeButton(String buttonText, DialogInterface.OnClickListener clickListener){
			
			return this;
		}
	}
}
