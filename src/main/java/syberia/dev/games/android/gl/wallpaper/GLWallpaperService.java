package syberia.dev.games.android.gl.wallpaper;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * A wallpaper service whose engines draw with OpenGL ES. Each GLEngine runs its renderer on a GL
 * thread on the engine's own surface, pauses it while the wallpaper is hidden and ends it with the
 * engine.
 */
public abstract class GLWallpaperService extends WallpaperService {

	/**
	 * What an engine draws, called on its GL thread.
	 */
	public interface Renderer extends GLSurfaceView.Renderer {
	}

	public class GLEngine extends Engine {
		private final WallpaperGLSurfaceView glSurfaceView = new WallpaperGLSurfaceView();

		/**
		 * A GLSurfaceView that is never attached to a window: it draws on the engine's surface, and
		 * the engine hands that surface's events to the callback it adds to the holder.
		 */
		class WallpaperGLSurfaceView extends GLSurfaceView {
			WallpaperGLSurfaceView() {
				super(GLWallpaperService.this);
			}

			@Override
			public SurfaceHolder getHolder() {
				return getSurfaceHolder();
			}

			void onDestroy() {
				super.onDetachedFromWindow();
			}
		}

		public void setRenderer(Renderer renderer) {
			glSurfaceView.setRenderer(renderer);
		}

		public void setRenderMode(int renderMode) {
			glSurfaceView.setRenderMode(renderMode);
		}

		public void onPause() {
			glSurfaceView.onPause();
		}

		public void onResume() {
			glSurfaceView.onResume();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				onResume();
			} else {
				onPause();
			}
			super.onVisibilityChanged(visible);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			glSurfaceView.onDestroy();
		}
	}
}
