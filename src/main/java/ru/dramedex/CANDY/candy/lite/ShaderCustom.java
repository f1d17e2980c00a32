/*
 * Base class for GL shader programs. It compiles the vertex and fragment sources, links them into
 * a program and keeps the sources so that reloadProgram can rebuild the program. Subclasses
 * override LoadParamLocation, which loadProgram calls after linking, to look up their attribute
 * and uniform locations.
 */
package ru.dramedex.CANDY.candy.lite;

import android.opengl.GLES20;
import android.util.Log;

public class ShaderCustom {

	private String vertex;
	private String fragment;
	private String name;
	
	private int id=0;
	public ShaderCustom() {		
		// Each instance registers itself with the renderer when it is constructed, before any
		// subclass constructor runs loadProgram.
		GlobalVar.getRender().addShader(this);
	}
	
	public void reloadProgram(){
		loadProgram(vertex, fragment, name);
	}
	
	public void loadProgram(String vertex,String fragment,String name) {
			this.vertex=vertex;
			this.fragment=fragment;
			this.name=name;
		
			int vertexshader = loadShader(GLES20.GL_VERTEX_SHADER, vertex);
			if (vertexshader == 0)
				Log.e("CANDY ENGINE",
						"loadShader(GL_VERTEX_SHADER) = 0;"+name);

			int fragmentshader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragment);
			if (fragmentshader == 0)
				Log.e("CANDY ENGINE",
						"loadShader(GL_FRAGMENT_SHADER) = 0;"+name);

			// A failed shader is passed as 0 to glAttachShader. id stays 0 if program creation
			// fails.
			id = GLES20.glCreateProgram();
			if (id != 0) {
				GLES20.glAttachShader(id, vertexshader);
				GLES20.glAttachShader(id, fragmentshader);
				GLES20.glLinkProgram(id);
				Log.v("CANDY ENGINE", "shader "+name+ " LOADED; id="+id);
			} else
				Log.e("CANDY ENGINE","WARNING glCreateProgram() = 0;"+name);

			GLES20.glReleaseShaderCompiler();
			
			// Runs last, so the location lookups see the freshly linked program id.
			LoadParamLocation();
		}

	public int getId() {
		return id;
	}

		/**
		 * Returns 0 if the shader cannot be created or fails to compile. A failed shader is
		 * deleted first.
		 */
		private int loadShader(int shaderType, String source) {
			int shader = GLES20.glCreateShader(shaderType);
			if (shader != 0) {
				GLES20.glShaderSource(shader, source);
				GLES20.glCompileShader(shader);

				int[] compiled = new int[1];
				GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
				if (compiled[0] == 0) {
					GLES20.glDeleteShader(shader);
					shader = 0;
				}
			}
			return shader;
		}
		
		public void LoadParamLocation() {
			
		}
}
