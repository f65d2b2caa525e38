package org.app.mydukan.mail;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Properties;

import javax.b.b.g;
import javax.b.i;
import javax.b.j;
import javax.b.q;
import javax.b.s;

/**
 * Holds one outgoing message. Build it with the five-argument constructor, call createMessage,
 * then call send.
 */
public class Mailer
{
    final String smtpPort = "587";
    final String smtpAuth = "true";
    final String smtpStarttls = "true";
    final String smtpHost = "smtp.live.com";

    /**
     * Only the five-argument constructor sets these. The no-argument constructor leaves them and
     * properties null.
     */
    String recipient,subject,body,username,password;

    g message;
    q session;
    Properties properties;

    public Mailer()
    {
    }

    public Mailer( String username, String password, String recipient, String subject, String body )
    {
        this.username = username;
        this.password = password;
        this.recipient = recipient;
        this.subject = subject;
        this.body = body;

        // These settings go into the process-wide system properties, so they remain for any other
        // code that reads them.
        properties = System.getProperties();

        properties.put( "mail.smtp.port", smtpPort );
        properties.put("mail.smtp.auth", smtpAuth);
        properties.put("mail.smtp.starttls.enable", smtpStarttls);

        Log.i("GMail","Mail server properties set.");
    }

    /**
     * Must run before send, which uses the session and message stored here.
     */
    public g createMessage() throws j, UnsupportedEncodingException
    {
            session = q.a(properties, null);

            message = new g(session);

            // The account address doubles as the sender's display name
           message.a(new javax.b.b.b_2(username, username));
           message.a(i.a_2.a, new javax.b.b.b_2(recipient));

            message.b(subject);
            message.a((Object) body, "text/html");
                Log.i("GMail","Email Message created.");

        return message;
    }

    /**
     * Throws on null if createMessage has not run first, because session and message are still
     * unset.
     */
    public void send() throws j
    {
            s transport = session.b("smtp");

            transport.a( smtpHost, username, password );
            final g message = this.message;
            Log.i("GMail","allrecipients: " + message.a());
            transport.a(message, message.a());
            transport.b();
            Log.i("GMail","Email sent successfully.");
    }
}
