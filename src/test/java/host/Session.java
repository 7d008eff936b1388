package host;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

	/** A variable as `vars` prints it for the server player, or for the server world. */
	double server(String name) {
		Matcher value = Pattern.compile("server \\w+: \\{.*\\b" + name + "=([^,}]+)").matcher(run("vars"));
		if (!value.find())
			throw new AssertionError("no variable " + name);
		return value.group(1).equals("true") ? 1 : value.group(1).equals("false") ? 0 : Double.parseDouble(value.group(1));
	}
}
