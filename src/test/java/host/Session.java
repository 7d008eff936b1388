package host;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * A new world in the host launcher; run() types commands and returns what the launcher printed.
 */
class Session {
	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	final Launcher launcher = new Launcher(new PrintStream(buffer, true, StandardCharsets.UTF_8));
	/** What the launcher printed as it started. */
	final String loaded = buffer.toString(StandardCharsets.UTF_8);

	String run(String... commands) {
		buffer.reset();
		for (String command : commands)
			launcher.run(command);
		return buffer.toString(StandardCharsets.UTF_8);
	}
}
