/*
 * Builds and sends one HTML email over SMTP with STARTTLS and password login. The argument
 * constructor stores the account, recipient, subject and body, and writes port, auth and STARTTLS
 * settings into the system properties. createMessage builds a Session from those properties and
 * keeps a MimeMessage in a field. send connects to smtpHost with the stored credentials, sends
 * that message to its recipients and closes the connection. The calls must run in this order:
 * constructor, then createMessage, then send.
 */
package org.app.mydukan.mail;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Properties;

import javax.mail.internet.MimeMessage;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;

public class Mailer
{
    final String smtpPort = System.getProperty("mydukan.smtp.port", "587");
    final String smtpAuth = "true";
    final String smtpStarttls = "true";
    /**
     * The host is not put into the mail properties; it is used only as the first argument of
     * transport.connect in send.
     */
    final String smtpHost = System.getProperty("mydukan.smtp.host", "smtp.live.com");

    String recipient,subject,body,username,password;

    MimeMessage message;
    Session session;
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

        // System.getProperties returns the JVM's own property set, so the puts below change it for
        // all code in the process.
        properties = System.getProperties();

        properties.put( "mail.smtp.port", smtpPort );
        properties.put("mail.smtp.auth", smtpAuth);
        properties.put("mail.smtp.starttls.enable", smtpStarttls);

        Log.i("GMail","Mail server properties set.");
    }

    public MimeMessage createMessage() throws MessagingException, UnsupportedEncodingException
    {
            session = Session.getInstance(properties, null);

            message = new MimeMessage(session);

            // The account address doubles as the sender's display name
           message.setFrom(new javax.mail.internet.InternetAddress(username, username));
           message.addRecipient(Message.RecipientType.TO, new javax.mail.internet.InternetAddress(recipient));

            message.setSubject(subject);
            message.setContent(body, "text/html");
                Log.i("GMail","Email Message created.");

        return message;
    }

    public void send() throws MessagingException
    {
            // session is null until createMessage has run, so calling send first throws
            // NullPointerException here.
            Transport transport = session.getTransport("smtp");

            transport.connect( smtpHost, username, password );
            try {
                final MimeMessage message = this.message;
                Log.i("GMail","allrecipients: " + message.getAllRecipients());
                transport.sendMessage(message, message.getAllRecipients());
            } finally {
                // Runs even when sendMessage throws, so the connection is closed; the exception
                // still reaches the caller.
                transport.close();
            }
            Log.i("GMail","Email sent successfully.");
    }
}
