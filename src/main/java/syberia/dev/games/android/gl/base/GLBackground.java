/*
 * Draws one texture on a quad that fills the screen behind the rest of the scene. init must run
 * before drawFrame, because it loads the texture and builds the buffers from the surface size.
 * GLWorld calls init on every surface change, which rebuilds both.
 */
package syberia.dev.games.android.gl.base;

import android.content.Context;
import android.util.Log;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

import syberia.dev.games.android.gl.base.glut.GLUTUtils;

public class GLBackground implements GLDrawable {
	private FloatBuffer mVerticesBuffer = null;
	private ShortBuffer mIndicesBuffer = null;
	private int mNumOfIndices = -1;
	private FloatBuffer mTextureBuffer;
	private int mBitmap;
	private Context context;
	private GLTextures textures;

	public GLBackground(Context context,int bitmap_res) {

		super();
		mBitmap = bitmap_res;
		this.context=context;

	}

	@Override
	public void drawFrame(GL10 gl) {
		gl.glPushMatrix();

		gl.glLoadIdentity();
		// GLWorld's frustum has near plane 2 and half-height 1, so at z = -28 the visible
		// half-height is 14. The quad's half-height of 15 therefore slightly overfills the screen.
		gl.glTranslatef(0.0f,0.0f,-28);

		// Depth testing is off so the quad never hides meshes drawn after it. It is switched back
		// on below so those meshes are depth-tested.
		gl.glDisable(GL10.GL_DEPTH_TEST);

		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		textures.setTexture(mBitmap);


		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVerticesBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);
		gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices, GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);

		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);

		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glPopMatrix();

	}
	/**
	 * Left empty so the background stays fixed while touch rotates the other meshes.
	 */
	@Override
	public void setAngles(float x, float y, float z){
	}

	@Override
	public void init(GL10 gl, float surface_x, float surface_y){
    			// Math.max guards against a zero height. For example, 1080 by 1920 gives a ratio
    			// of 0.5625 and a quad 16.875 wide by 30 high.
    			float ratio = (surface_x / Math.max(1, surface_y));
            float x = 30 * ratio, y = 30;
            		
            		float vertices[] = {
			-x / 2, -y / 2,  0, 
			-x / 2,  y / 2,  0, 
			 x / 2, -y / 2,  0, 
			 x / 2,  y / 2,  0
            };
            
            short indices[] = new short[] { 0,1,2, 2,1,3 };
        textures=new GLTextures(gl,context);
        	textures.add(mBitmap);
        	textures.loadTextures();
        	Log.d("GLB","TXT LOADED");

		    // The vertices with negative y get v = 1 and those with positive y get v = 0, in the
		    // same order as the vertices array.
		    float uvs[]={0.0f, 1.0f,
                        0.0f, 0.0f,
                        1.0f, 1.0f,
                        1.0f, 0.0f};
            mTextureBuffer=GLUTUtils.toFloatBufferPositionZero(uvs);
		  	mVerticesBuffer = GLUTUtils.toFloatBufferPositionZero(vertices);
		  	mIndicesBuffer = GLUTUtils.toShortBuffer(indices);
		  			mNumOfIndices=indices.length;
          		}


}
