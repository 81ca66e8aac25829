// Stand-in for AndroidX's shared Runnable class, here the preference list's refresh after a hierarchy change.
package androidx.activity;

import b1.v_2;

public class i_2 implements Runnable
{
	final v_2 list;

	public i_2(v_2 list)
	{
		this.list = list;
	}

	@Override
	public void run()
	{
		list.a();
	}
}
