/*
 * Sends one email on a background thread: doInBackground takes its first three arguments as
 * recipient, subject and body, builds a Mailer with fixed account credentials, then creates and
 * sends the message.
 */
package org.app.mydukan.mail;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import org.app.mydukan.utils.LogUtils;

public class SendMailTask extends AsyncTask
{
	private Activity sendMailActivity;
	
	public SendMailTask(Activity activity)
	{
		sendMailActivity = activity;
	}
	
	@Override
	protected void onPreExecute()
	{
	}

	// Configure email settings and send email
	@Override
	protected Object doInBackground( Object... messageInfo )
	{
		// Any failure, including fewer than three arguments or a null argument, is handed to
		// publishProgress and logged, and the task still returns null.
		try 
		{
			Log.i("SendMailTask","About to instantiate GMail...");
			LogUtils.logInfo("Processing input....");
			Mailer mailer = new Mailer("mailer@shop.example","YOUR_MAIL_PASSWORD",messageInfo[0].toString(),messageInfo[1].toString(),messageInfo[2].toString());
						
			LogUtils.logInfo("Preparing mail message....");
			mailer.createMessage();
	
			LogUtils.logInfo("Sending email....");
			mailer.send();
			LogUtils.logInfo("Email Sent.");
			LogUtils.logInfo("SendMailTask : Mail Sent.");
			
		} catch( Exception e ) {
			publishProgress(e.getMessage()); 
			Log.e("SendMailTask",e.getMessage(), e);
		}
		return null;
	}
}
