package app.ui;

import android.view.View;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Measures round-trip time with one ping and shows the result in ramUnusedText.
 */
public final class PingClick implements View.OnClickListener {

	public final RamBoosterFragment fragment;

	public PingClick(RamBoosterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		RamBoosterFragment frag = fragment;
		// exec and the read loop run on a worker thread, which waits there until ping exits; the
		// result is posted back to the view.
		new Thread(() -> {
			String delay = "Error!";
			String commandPing = "ping -c 1 " + System.getProperty("lfx.ping.host", "www.google.com");
			try {
				Process process = Runtime.getRuntime().exec(commandPing);
				BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
				char[] buffer = new char[4096];
				StringBuilder output = new StringBuilder();
				int readBytes = 0;
				while ((readBytes = reader.read(buffer)) > 0) {
					output.append(buffer, 0, readBytes);
				}
				reader.close();

				// Takes the text after "time=" on line two. For example, "64 bytes from h: icmp_seq=1
				// ttl=117 time=23.4 ms" gives "23.4 ms".
				String stdout = output.toString().split("\n")[1].split("time=")[1];
				delay = stdout;
			} catch (Exception ignored) {}
			String PING = "Network Ping: " + delay;
			frag.ramUnusedText.post(() -> frag.ramUnusedText.setText(PING));
		}).start();
	}
}
