/*
 * Relays every MediaPlayer buffering, completion, error, prepared and video-size callback through
 * one shared relay object, which the constructor registers with the platform player. When an event
 * arrives before a client listener is set, the relay keeps the latest event of that kind and
 * delivers it as soon as a listener is set. The overridden public setters never reach the platform
 * player and only store the client listener in the relay. Each method also times itself in
 * wall-clock milliseconds and logs against a fixed threshold.
 */
package unnamed;

import android.media.MediaPlayer;
import com.syvetor.vipgift.StringDecoder;

/**
 * {@link MediaPlayer} 에 등록할 수 있는 모든형태의 리스너 인터페이스가 등록된 경우
 * 각 리스너 메소드에 발생된 이벤트를 중계합니다.
 * 리스너를 등록하기 전에 발생된 이벤트는 리스너가 등록될 때까지 보관하며,
 * 리스너가 등록되면 보관된 이벤트를 바로 전달합니다.
 * 각 메소드는 실행 시간을 측정하여 기준을 넘으면 표준 출력에 기록합니다.
 * @see MediaPlayer
 */
public class ListenerMediaPlayer extends MediaPlayer {

	/**
	 * 리스너 등록 전 발생된 이벤트를 보관합니다.
	 * @see PendingEvent
	 * @see PendingBuffering
	 * @see PendingError
	 * @see PendingVideoSize
	 */
	private static class PendingEvent {
		
		/** 이벤트가 발생한 {@link MediaPlayer} 입니다. */
		protected MediaPlayer player;
		
	}
	
	/*
	 * 공통으로 사용될 리스너 입니다.
	 */
	private static final class ListenerRelay implements
			MediaPlayer.OnBufferingUpdateListener,
			MediaPlayer.OnCompletionListener,
			MediaPlayer.OnErrorListener,
			MediaPlayer.OnPreparedListener,
			MediaPlayer.OnVideoSizeChangedListener {
		
		/**
		 * Client listeners set through the public setters; null means events of that kind are held
		 * as pending instead of delivered.
		 */
		private MediaPlayer.OnBufferingUpdateListener bufferingListener;
		private MediaPlayer.OnCompletionListener completionListener;
		private MediaPlayer.OnErrorListener errorListener;
		private MediaPlayer.OnPreparedListener preparedListener;
		private MediaPlayer.OnVideoSizeChangedListener videoSizeListener;
		
		/**
		 * One holder per event kind, created on first need and overwritten by later events, so
		 * only the most recent undelivered event of each kind survives.
		 */
		private PendingBuffering pendingBuffering;
		private PendingEvent pendingCompletion;
		private PendingError pendingError;
		private PendingEvent pendingPrepared;
		private PendingVideoSize pendingVideoSize;
		
		/**
		 * Storing the listener first and then replaying means the pending event is delivered on
		 * the thread calling the setter, not the player's callback thread.
		 */
		private void setBufferingListener(MediaPlayer.OnBufferingUpdateListener listener) {
			long startTime = System.currentTimeMillis();
			this.bufferingListener = listener;
			// A null listener leaves any pending event in place, so it can still be replayed to a
			// listener set later.
			if (listener != null && this.pendingBuffering != null) {
				listener.onBufferingUpdate(this.pendingBuffering.player,
						this.pendingBuffering.percent);
				// Clearing after delivery keeps a pending event from being replayed a second time
				// if another listener is set.
				this.pendingBuffering = null;
			}
			// 실행 시간이 기준을 넘으면 출력합니다.
			long elapsed = System.currentTimeMillis() - startTime;
			// The measured time includes the replayed listener call, since it runs inside this
			// method.
			if (elapsed > 1682414392803L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
		
		private void setCompletionListener(MediaPlayer.OnCompletionListener listener) {
			long startTime = System.currentTimeMillis();
			this.completionListener = listener;
			// Same replay rule as for buffering: deliver once to a non-null listener, then drop
			// the held event.
			if (listener != null && this.pendingCompletion != null) {
				listener.onCompletion(this.pendingCompletion.player);
				this.pendingCompletion = null;
			}
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1682414392803L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
		
		private void setErrorListener(MediaPlayer.OnErrorListener listener) {
			long startTime = System.currentTimeMillis();
			this.errorListener = listener;
			// The replayed listener's boolean result is discarded, because the platform already
			// received false when the error was stored.
			if (listener != null && this.pendingError != null) {
				listener.onError(this.pendingError.player, this.pendingError.what, this.pendingError.extra);
				this.pendingError = null;
			}
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1682414392803L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
		
		private void setPreparedListener(MediaPlayer.OnPreparedListener listener) {
			long startTime = System.currentTimeMillis();
			this.preparedListener = listener;
			// Replay is how a client that sets its prepared listener after preparation finished
			// still learns the player is ready.
			if (listener != null && this.pendingPrepared != null) {
				listener.onPrepared(this.pendingPrepared.player);
				this.pendingPrepared = null;
			}
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1682414392803L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
		
		private void setVideoSizeListener(MediaPlayer.OnVideoSizeChangedListener listener) {
			long startTime = System.currentTimeMillis();
			this.videoSizeListener = listener;
			if (listener != null && this.pendingVideoSize != null) {
				// Replays the width and height of the last size change seen while no listener was
				// set.
				listener.onVideoSizeChanged(this.pendingVideoSize.player,
						this.pendingVideoSize.width,
						this.pendingVideoSize.height);
				this.pendingVideoSize = null;
			}
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1682414392803L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
		
		@Override
		public void onBufferingUpdate(MediaPlayer player, int percent) {
			long startTime = System.currentTimeMillis();
			if (this.bufferingListener != null) {
				this.bufferingListener.onBufferingUpdate(player, percent);
			} else {
				// Example: updates of 40 and then 75 arrive with no listener; the holder is
				// reused, so setting a listener later delivers only 75 once.
				if (this.pendingBuffering == null) {
					this.pendingBuffering = new PendingBuffering();
				}
				this.pendingBuffering.player = player;
				this.pendingBuffering.percent = percent;
			}
			// Logging runs on both paths, whether the event was delivered or held.
			Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + percent);
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1682414392803L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
		
		@Override
		public void onCompletion(MediaPlayer player) {
			long startTime = System.currentTimeMillis();
			if (this.completionListener != null) {
				this.completionListener.onCompletion(player);
			} else {
				// Repeated completions with no listener collapse into one held event.
				if (this.pendingCompletion == null) {
					this.pendingCompletion = new PendingEvent();
				}
				this.pendingCompletion.player = player;
			}
			Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1682414392803L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
		
		@Override
		public boolean onError(MediaPlayer player, int what, int extra) {
			long startTime = System.currentTimeMillis();
			// The error is logged before dispatch, so it is recorded even if the client listener
			// throws.
			Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + what
					+ StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
			if (this.errorListener != null) {
				boolean handled = this.errorListener.onError(player, what, extra);
				long elapsed = System.currentTimeMillis() - startTime;
				if (elapsed > 1682414392803L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				// The client's answer goes back to the platform unchanged, which decides whether
				// the platform treats the error as handled.
				return handled;
			}
			if (this.pendingError == null) {
				this.pendingError = new PendingError();
			}
			this.pendingError.player = player;
			this.pendingError.what = what;
			this.pendingError.extra = extra;
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1682414392803L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			// Returning false reports the error as unhandled; by the platform's contract that is
			// followed by a completion callback, which this relay then holds too if no completion
			// listener is set.
			return false;
		}
		
		@Override
		public void onPrepared(MediaPlayer player) {
			long startTime = System.currentTimeMillis();
			if (this.preparedListener != null) {
				this.preparedListener.onPrepared(player);
			} else {
				if (this.pendingPrepared == null) {
					this.pendingPrepared = new PendingEvent();
				}
				// Only the player reference is needed for a prepared event, so the base holder
				// type is used.
				this.pendingPrepared.player = player;
			}
			Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1682414392803L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}

		@Override
		public void onVideoSizeChanged(MediaPlayer player, int width,
				int height) {
			long startTime = System.currentTimeMillis();
			if (this.videoSizeListener != null) {
				this.videoSizeListener.onVideoSizeChanged(player, width, height);
			} else {
				if (this.pendingVideoSize == null) {
					this.pendingVideoSize = new PendingVideoSize();
				}
				// Each field is overwritten, so a later size change fully replaces an earlier held
				// one.
				this.pendingVideoSize.player = player;
				this.pendingVideoSize.width = width;
				this.pendingVideoSize.height = height;
			}
			Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + width
					+ StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1682414392803L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
		
		/**
		 * Only the client listeners are reset; held pending events stay and would be replayed to
		 * any listener set afterwards.
		 */
		private void clearListeners() {
			long startTime = System.currentTimeMillis();
			this.bufferingListener = null;
			this.completionListener = null;
			this.errorListener = null;
			this.preparedListener = null;
			this.videoSizeListener = null;
			Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1682414392803L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
		
	}
	
	/**
	 * Holder for a buffering event; percent is the value passed to onBufferingUpdate.
	 */
	private static final class PendingBuffering extends PendingEvent {
		
		private int percent;
		
	}
	
	/**
	 * Holder for an error event, keeping the what and extra codes exactly as the platform passed
	 * them.
	 */
	private static final class PendingError extends PendingEvent {
		
		private int what;
		private int extra;
		
	}
	
	/**
	 * Holder for a video size event, keeping width and height as reported.
	 */
	private static final class PendingVideoSize extends PendingEvent {
		
		private int width;
		private int height;
		
	}

	/**
	 * The one relay registered with the platform; all client listeners live inside it rather than
	 * in the superclass.
	 */
	private final ListenerRelay relay;
	
	/**
	 * The relay must exist before the super setter calls, and super is used because the overridden
	 * setters would only store the relay inside itself, never registering it with the platform.
	 */
	public ListenerMediaPlayer() {
		this.relay = new ListenerRelay();
		super.setOnBufferingUpdateListener(this.relay);
		super.setOnCompletionListener(this.relay);
		super.setOnVideoSizeChangedListener(this.relay);
		super.setOnErrorListener(this.relay);
		super.setOnPreparedListener(this.relay);
	}
	
	/**
	 * Delegates to the relay, so a held buffering event may be delivered before this method
	 * returns.
	 */
	@Override
	public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
		long startTime = System.currentTimeMillis();
		this.relay.setBufferingListener(listener);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1682414392805L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	@Override
	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		long startTime = System.currentTimeMillis();
		this.relay.setCompletionListener(listener);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1682414392805L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	@Override
	public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
		long startTime = System.currentTimeMillis();
		this.relay.setPreparedListener(listener);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1682414392805L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	@Override
	public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
		long startTime = System.currentTimeMillis();
		this.relay.setVideoSizeListener(listener);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1682414392805L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	@Override
	public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
		long startTime = System.currentTimeMillis();
		this.relay.setErrorListener(listener);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1682414392805L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	/**
	 * The platform player is released first and the client listeners are cleared afterwards; the
	 * relay itself stays registered with the released player.
	 */
	@Override
	public void release() {
		long startTime = System.currentTimeMillis();
		super.release();
		// After this call events are held as pending again instead of delivered to the old
		// listeners.
		this.relay.clearListeners();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1682414392805L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

}
