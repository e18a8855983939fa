// Stand-in for the JavaScript runtime's audio player: plays its url on Android's MediaPlayer.
package ti.modules.titanium.media;

import android.media.MediaPlayer;
import java.io.IOException;

public class AudioPlayerProxy
{
	private final MediaPlayer player = new MediaPlayer();
	private boolean prepared;

	AudioPlayerProxy(String url) throws IOException
	{
		player.setDataSource(url);
	}

	public void start() throws IOException
	{
		if (!prepared) {
			player.prepare();
			prepared = true;
		}
		player.start();
	}

	public void stop()
	{
		player.stop();
		prepared = false;
	}
}
