// Stand-in for the image filter's OpenGL ES renderer (the GPU part), which can't run on this
// host: it compiles no shader and draws nothing; each step's output is an unchanged copy of its
// input. Everything around it (shader set-up, parameters, lookup tables, intensity) is the
// project's own code in net.daum.mf.imagefilter.
package net.daum.mf.imagefilter.renderer.gl;

import android.graphics.Bitmap;

import java.util.List;

public class GLRenderer {
    /**
     * Draws input through the shader program (original is the second texture of blend shaders,
     * lookups the program's lookup textures) into a new mutable bitmap of the input's size.
     */
    public Bitmap draw(String vertexShader, String fragmentShader, Bitmap input, Bitmap original, List<int[]> lookups) {
        return input.copy(Bitmap.Config.ARGB_8888, true);
    }
}
