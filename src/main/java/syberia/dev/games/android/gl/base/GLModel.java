/*
 * Loads a triangulated Wavefront OBJ asset into direct float buffers and draws it with OpenGL ES
 * 1.x vertex arrays. The constructor parses the file. Init(gl) must then create the texture set
 * before addTexture and loadTextures are called, and draw applies a texture only when one is
 * chosen. Every face corner gets its own copy of position, texture coordinate and normal, so the
 * index buffer is simply 0, 1, 2 and so on.
 */
package syberia.dev.games.android.gl.base;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class GLModel{
	

	  private FloatBuffer   mVertexBuffer;
	  private FloatBuffer   mTexBuffer;
	  private FloatBuffer   mNormBuffer;
	  private CharBuffer    mIndexBuffer;
	private int           mIndexCount;
	private GLTextures textures;
	private GL10 gl;
	private Context mContext;
	
	/**
	 * One corner of a face, held as zero-based indices into the position, texture-coordinate and
	 * normal lists.
	 */
	private class FacePoint{
		
		public FacePoint(int vertexIndex, int texCoordIndex, int normalIndex) {
			Vi=vertexIndex;
			Ti=texCoordIndex;
			Ni=normalIndex;
		}
		public int Vi;
		public int Ti;
		public int Ni;
	}
	
	public GLModel(Context context, String filename) throws IOException  {
		mContext=context;
		loadObj(filename);
		Log.e("Model", "LOADED");
	}

	/**
	 * Reads the gl field, which Init sets just before calling this method.
	 */
	public void InitTex(){
		textures=new GLTextures(gl,mContext);
	}
	public void Init(GL10 gl){
		this.gl=gl;
		InitTex();
	}
	/**
	 * Works only after Init, because the texture set is created there.
	 */
	public void addTexture(int mBitmap){
		textures.add(mBitmap);
	}
	public void loadTextures(){
		textures.loadTextures();
	}
	
	private void loadObj(String fn) throws IOException {
	
		  AssetManager am = mContext.getAssets();
	
		  
	    ArrayList<Float> vlist=new ArrayList<Float>();
	    ArrayList<Float> tlist=new ArrayList<Float>();
	    ArrayList<Float> nlist=new ArrayList<Float>();
	    ArrayList<FacePoint> fplist=new ArrayList<FacePoint>();

	    BufferedReader inb = new BufferedReader(new InputStreamReader(am.open(fn)),1024);
	    String str;
	    try {
	      while((str=inb.readLine()) != null){
	        // Lines are split on single spaces, so each keyword and value must be separated by
	        // exactly one space.
	        String[] tmp=str.split(" ");
	        
	        // A "v" line appends x, y and z, so vertex n occupies vlist[3n] to vlist[3n+2].
	        if(tmp[0].equalsIgnoreCase("v")) {
	          for(int i=1; i<4; i++){
	            try{
	              float v=Float.parseFloat(tmp[i]);
	              vlist.add(v);
	            } catch (Exception e){
	              e.printStackTrace();
	              System.exit(0);
	              break;
	            }
	          }
	        }
	       
	        // Normals are stored three floats each, with the same layout as positions.
	        if(tmp[0].equalsIgnoreCase("vn")) {
	          for(int i=1; i<4; i++){
	            float v=Float.parseFloat(tmp[i]);
	            nlist.add(v);
	          }
	        }
	       
	        if(tmp[0].equalsIgnoreCase("vt")) {
	          // Texture coordinates take two values each, u and v.
	          for(int i=1; i<3; i++){
	            float v=Float.parseFloat(tmp[i]);
	            tlist.add(v);
	          }
	        }
	       
	        // face entries are "vertex/texcoord/normal", 1-based
	        if (tmp[0].equalsIgnoreCase("f")) {
	          // Only the first three corners of an "f" line are read, so faces must already be
	          // triangles. Each corner needs all three indices, as in "3/5/2".
	          for(int i=1; i<4; i++){
	            String[] ftmp=tmp[i].split("/");
	          
	            // OBJ indices start at 1. The corner "3/5/2" becomes Vi = 2, Ti = 4 and Ni = 1, so
	            // its position is read later from vlist[6] to vlist[8].
	            int vertexIndex=Integer.parseInt(ftmp[0])-1;
	            int texCoordIndex=Integer.parseInt(ftmp[1])-1;
	            int normalIndex=Integer.parseInt(ftmp[2])-1;
	          
	            fplist.add(new FacePoint(vertexIndex, texCoordIndex, normalIndex));
	          }
	        }
	      }
	    } finally {
	      inb.close();
	    }
	    
	    // Each corner takes 3 floats of 4 bytes. A 12-triangle cube has 36 corners, which gives a
	    // 432-byte position buffer. Native byte order is what GL reads from direct buffers.
	    ByteBuffer vbb = ByteBuffer.allocateDirect(fplist.size()*4*3);
	    vbb.order(ByteOrder.nativeOrder());
	    
	    mVertexBuffer = vbb.asFloatBuffer();
	    
	    ByteBuffer vtbb = ByteBuffer.allocateDirect(fplist.size()*4*2);
	    vtbb.order(ByteOrder.nativeOrder());
	    
	    mTexBuffer = vtbb.asFloatBuffer();
	    
	    ByteBuffer nbb = ByteBuffer.allocateDirect(fplist.size()*4*3);
	    nbb.order(ByteOrder.nativeOrder());
	    
	    mNormBuffer = nbb.asFloatBuffer();
	    
	    for (int j=0; j<fplist.size(); j++){
	      mVertexBuffer.put(vlist.get(fplist.get(j).Vi*3));
	      mVertexBuffer.put(vlist.get(fplist.get(j).Vi*3+1));
	      mVertexBuffer.put(vlist.get(fplist.get(j).Vi*3+2));
	      
	      // The u coordinate is stored negated, while v is copied as is.
	      mTexBuffer.put(-tlist.get(fplist.get(j).Ti*2));
	      mTexBuffer.put(tlist.get(fplist.get(j).Ti*2+1));
	      mNormBuffer.put(nlist.get(fplist.get(j).Ni*3));
	      mNormBuffer.put(nlist.get(fplist.get(j).Ni*3+1));
	      mNormBuffer.put(nlist.get(fplist.get(j).Ni*3+2));
	    }
	    
	    // A char is a 16-bit unsigned value, matching GL_UNSIGNED_SHORT in draw. The corner count
	    // must stay below 65536 for the indices to remain distinct.
	    mIndexBuffer = CharBuffer.allocate(fplist.size());
	    
	    for(int g=0; g<fplist.size(); g++){
	      mIndexBuffer.put((char) g);
	    }
	    
	    ((Buffer) mVertexBuffer).position(0);
	    ((Buffer) mTexBuffer).position(0);
	    ((Buffer) mNormBuffer).position(0);
	    
	    ((Buffer) mIndexBuffer).position(0);
	    // All buffers were rewound above so GL reads them from the start. This count is the number
	    // of indices drawn.
	    mIndexCount=fplist.size();
	}
	private boolean culling = true;
	public void draw(GL10 gl,int texture_id) {

		gl.glPushMatrix();
		    // Counter-clockwise winding marks front faces, so with culling on, the back faces of a
		    // closed model are skipped.
		    gl.glFrontFace(GL10.GL_CCW);
		    
		    if(culling){
		    gl.glEnable(GL10.GL_CULL_FACE);
		    gl.glCullFace(GL10.GL_BACK);
		    }
		    
		    // Enable the vertex, normal, and texture states
		    gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		    gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
		    
		    gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
		    gl.glNormalPointer(GL10.GL_FLOAT, 0, mNormBuffer);
		    
		    
		    // Texturing needs a non-negative id and a loaded texture set. Otherwise the model is
		    // drawn with only positions and normals.
		    if(texture_id>=0 && textures!=null && textures.hasTexture()){
		    	
	        
		    	gl.glEnable(GL10.GL_TEXTURE_2D);

		    	gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		    	gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexBuffer);
		    	textures.setTexture(texture_id);
		    	
		    }

      gl.glDrawElements(GL10.GL_TRIANGLES, mIndexCount,
          GL10.GL_UNSIGNED_SHORT, mIndexBuffer);

      // Disable the normal and vertex buffers.
      gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
      gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
      
      
      if (textures!=null && textures.hasTexture()){
        
        // Disable the texture buffer.
    	gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    	gl.glDisable(GL10.GL_TEXTURE_2D);
    	
      }
      // Culling is always switched off here, so the next drawable starts without it whatever this
      // model used.
      gl.glDisable(GL10.GL_CULL_FACE);
		    
  gl.glPopMatrix();
		
	}


	/**
	 * Turning culling off lets open or single-sided meshes be seen from both sides.
	 */
	public void setCulling(boolean b) {
		culling=b;
		
	}

}
