/**
 * Stand-in for the "mbook Binder" program, which belongs to another product. The pom builds it
 * into setupfiles/binder/mbook Binder.jar, the file that the installer carries and copies.
 */
public class MbookBinder {
	public static final String VERSION = "1.0.0";

	public static void main(String[] args) {
		// Version.getBinderVersion runs "java -jar <file> -version" and parses the first line.
		if(args.length == 1 && args[0].equals("-version")) {
			System.out.println(VERSION);
		} else {
			System.out.println("mbook Binder stand-in " + VERSION + ", given: " + String.join(" ", args));
		}
	}
}
