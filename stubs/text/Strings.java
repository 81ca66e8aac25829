// Stand-in for AndroidX's string helper: joins three strings.
package text;

public class Strings
{
	public static String concat(String a, String b, String c)
	{
		return a + b + c;
	}
}
