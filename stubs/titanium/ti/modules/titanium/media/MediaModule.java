// Stand-in for the JavaScript runtime's Titanium.Media module: audio players on Android's MediaPlayer.
package ti.modules.titanium.media;

import java.io.IOException;
import org.appcelerator.titanium.TiContext;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class MediaModule
{
	public MediaModule(TiContext tiContext)
	{
	}

	public AudioPlayerProxy createAudioPlayer(Scriptable options) throws IOException
	{
		// Only the url option is read.
		return new AudioPlayerProxy(Context.toString(ScriptableObject.getProperty(options, "url")));
	}
}
