// Stand-in for AndroidX's string helper: joins three strings.
package e2;

public class e_2
{
	public static String g(String a, String b, String c)
	{
		return a + b + c;
	}
}
