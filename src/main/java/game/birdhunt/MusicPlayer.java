/*
 * Wraps one MMAPI Player that loops a resource track, and turns playback on or off through its
 * volume. The constructor realizes and prefetches the player, and setVolume stops it at level 0 or
 * starts it when it is not already running.
 */
package game.birdhunt;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public final class MusicPlayer implements PlayerListener {

	private Player player;
	private VolumeControl volume;
	public MusicPlayer(String name) {
		InputStream inputstream = getClass().getResourceAsStream(name);
		if(inputstream==null)System.out.println("Error happens: InputStream not found "+name);
		try {
			// MIDI or MPEG by config. Any failure here is only printed, leaving volume unset, and
			// setVolume then does nothing.
			if(GameConfig.midiEnabled) player = Manager.createPlayer(inputstream,"audio/midi");
			else player = Manager.createPlayer(inputstream,"audio/mpeg");
			player.realize();
			player.addPlayerListener(this);
			player.prefetch();
			// Plays the track up to 9999 times.
			player.setLoopCount(9999);
			// This may return null; setVolume then does nothing.
			volume = (VolumeControl) player.getControl("VolumeControl");
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public final void setVolume(int vol) {
		if(volume == null) return;
		volume.setLevel(vol);
		try{
			// Checks the level actually applied, and a level of 0 stops the player.
			if(volume.getLevel() == 0) {
				player.stop();
				return;
			}else
				if (volume.getLevel() == 0) return;
			// Already playing, so repeated non-zero calls only change the loudness.
			if(player.getState() == Player.STARTED)
				return;
			try {
				player.start();
			} catch (MediaException mediaexception) {
				mediaexception.printStackTrace();
			}
		}catch(Exception e){
				return;
			}	
		
	}

	/**
	 * Registered as listener in the constructor, but events are ignored.
	 */
	public final void playerUpdate(Player p, String s, Object obj) {
	}
}
