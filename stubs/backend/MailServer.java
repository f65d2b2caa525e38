/*
 * Part of the backend replacement: the SMTP server that the app's mail (javax.mail, mail.Mailer)
 * is sent to, on 127.0.0.1. It speaks the plain protocol (EHLO, AUTH, MAIL, RCPT, DATA, QUIT),
 * accepts any sign-in, and keeps each message it is given.
 */
package backend;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs an SMTP listener whose acceptor thread hands each connection to its own thread, where talk
 * answers commands line by line and adds each finished DATA body, with the doubled leading dots
 * undone, to a synchronized list that mails() copies out. Unlike a standard SMTP server, it
 * accepts any AUTH credentials without checking them. It never replies 503 to commands sent out of
 * order, so RCPT or DATA before MAIL is accepted, and DATA then keeps the mail with a null sender.
 */
public class MailServer {

    /** One message as the client sent it. */
    public static class Mail {
        public final String from;
        public final List<String> to;
        public final String data;

        Mail(String from, List<String> to, String data) {
            this.from = from;
            this.to = to;
            this.data = data;
        }
    }

    private final List<Mail> mails = Collections.synchronizedList(new ArrayList<Mail>());
    private ServerSocket socket;

    /** Starts on the given port (0 for a free one) of 127.0.0.1. */
    public MailServer start(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    new Thread(() -> talk(client), "smtp-client").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "smtp");
        acceptor.setDaemon(true);
        acceptor.start();
        return this;
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() throws IOException {
        socket.close();
    }

    public List<Mail> mails() {
        synchronized (mails) {
            return new ArrayList<>(mails);
        }
    }

    private void talk(Socket client) {
        try (Socket s = client;
             BufferedReader in = new BufferedReader(
                     new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))) {
            OutputStream out = s.getOutputStream();
            reply(out, "220 localhost SMTP ready");
            String from = null;
            List<String> to = new ArrayList<>();
            for (String line; (line = in.readLine()) != null; ) {
                String command = line.length() < 4 ? line.toUpperCase() : line.substring(0, 4).toUpperCase();
                if (command.equals("EHLO")) {
                    reply(out, "250-localhost\r\n250 AUTH PLAIN LOGIN");
                } else if (command.equals("HELO")) {
                    reply(out, "250 localhost");
                } else if (command.equals("AUTH")) {
                    // AUTH LOGIN asks for the user and the password; AUTH PLAIN may carry both.
                    String[] words = line.split(" ");
                    if (words[1].equalsIgnoreCase("LOGIN")) {
                        reply(out, "334 VXNlcm5hbWU6");
                        in.readLine();
                        reply(out, "334 UGFzc3dvcmQ6");
                        in.readLine();
                    } else if (words.length < 3) {
                        reply(out, "334 ");
                        in.readLine();
                    }
                    reply(out, "235 Authenticated");
                } else if (command.equals("MAIL")) {
                    from = address(line);
                    to = new ArrayList<>();
                    reply(out, "250 OK");
                } else if (command.equals("RCPT")) {
                    to.add(address(line));
                    reply(out, "250 OK");
                } else if (command.equals("DATA")) {
                    reply(out, "354 End data with <CR><LF>.<CR><LF>");
                    StringBuilder data = new StringBuilder();
                    for (String text; (text = in.readLine()) != null && !text.equals("."); ) {
                        data.append(text.startsWith("..") ? text.substring(1) : text).append("\r\n");
                    }
                    mails.add(new Mail(from, to, data.toString()));
                    System.out.println("SMTP: kept a message from " + from + " to " + to);
                    reply(out, "250 OK: kept");
                } else if (command.equals("QUIT")) {
                    reply(out, "221 Bye");
                    return;
                } else if (command.equals("RSET")) {
                    from = null;
                    to = new ArrayList<>();
                    reply(out, "250 OK");
                } else if (command.equals("NOOP")) {
                    reply(out, "250 OK");
                } else {
                    reply(out, "502 Command not implemented");
                }
            }
        } catch (IOException e) {
            // The client went away; what it sent before is kept.
        }
    }

    /** The address between the angle brackets of a MAIL FROM or RCPT TO line. */
    private static String address(String line) {
        int open = line.indexOf('<');
        int close = line.indexOf('>', open + 1);
        return open >= 0 && close > open ? line.substring(open + 1, close)
                : line.substring(line.indexOf(':') + 1).trim();
    }

    private static void reply(OutputStream out, String text) throws IOException {
        out.write((text + "\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
