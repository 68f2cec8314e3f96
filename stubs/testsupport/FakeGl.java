package testsupport;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Stand-in for the GPU renderer (EGL10, GL10, GL11), which Robolectric does not have. EGL calls
 * hand out working handles for one 5-6-5 config; GL calls are recorded: the texture bound and the
 * client arrays at each glDrawElements and glDrawArrays, closed into a frame at eglSwapBuffers.
 * Nothing is rasterised.
 */
public final class FakeGl implements InvocationHandler {

    /** One draw call with the texture bound and copies of the arrays it read. */
    public static final class Draw {
        public final int mode;
        public final int texture;
        public final int count;
        /** The indices drawn (glDrawElements), or null for glDrawArrays. */
        public final short[] indices;
        /** The vertex array from the vertex pointer's position, and its size and stride in floats. */
        public final float[] vertices;
        public final int size;
        public final int stride;
        /** The texture coordinates from the pointer's position, with their stride in floats. */
        public final float[] texCoords;
        public final int texStride;
        /** Whether GL_COLOR_ARRAY was on, so that per-vertex colours replaced glColor4f. */
        public final boolean colorArray;

        Draw(int mode, int texture, int count, short[] indices, Pointer vertex, Pointer tex) {
            this.mode = mode;
            this.texture = texture;
            this.count = count;
            this.indices = indices;
            this.vertices = vertex == null ? new float[0] : vertex.copy();
            this.size = vertex == null ? 0 : vertex.size;
            this.stride = vertex == null ? 0 : vertex.stride;
            this.texCoords = tex == null ? new float[0] : tex.copy();
            this.texStride = tex == null ? 0 : tex.stride;
            this.colorArray = FakeGl.colorArray;
        }

        /** Vertex index (the n-th drawn vertex) to its position. */
        public float x(int n) {
            return vertices[vertexAt(n) * stride];
        }

        public float y(int n) {
            return vertices[vertexAt(n) * stride + 1];
        }

        public int vertexAt(int n) {
            return indices == null ? n : indices[n];
        }
    }

    /** The draws of one frame, in order. */
    public static final class Frame {
        public final int number;
        public final List<Draw> draws;

        Frame(int number, List<Draw> draws) {
            this.number = number;
            this.draws = draws;
        }
    }

    private static final class Pointer {
        final int size;
        final int stride;
        final FloatBuffer buffer;

        Pointer(int size, int strideBytes, FloatBuffer buffer) {
            this.size = size;
            this.stride = strideBytes == 0 ? size : strideBytes / 4;
            this.buffer = buffer.duplicate();
        }

        float[] copy() {
            FloatBuffer b = buffer.duplicate();
            float[] out = new float[b.remaining()];
            b.get(out);
            return out;
        }
    }

    private static final int KEPT_FRAMES = 32;
    private static final Map<Integer, Integer> CONFIG = Map.of(
            EGL10.EGL_RED_SIZE, 5, EGL10.EGL_GREEN_SIZE, 6, EGL10.EGL_BLUE_SIZE, 5,
            EGL10.EGL_ALPHA_SIZE, 0, EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_STENCIL_SIZE, 0);
    private static final FakeGl HANDLER = new FakeGl();
    private static final Object EGL = proxy(EGL10.class);
    private static final GL GL = (GL) proxy(GL10.class, GL11.class);
    private static final EGLDisplay DISPLAY = new EGLDisplay() {};
    private static final EGLConfig CONFIG_HANDLE = new EGLConfig() {};
    private static final EGLSurface SURFACE = new EGLSurface() {};

    private static int nextTexture = 1;
    private static int boundTexture;
    private static Pointer vertexPointer;
    private static Pointer texCoordPointer;
    private static List<Draw> current = new ArrayList<>();
    private static final ArrayDeque<Frame> frames = new ArrayDeque<>();
    private static int frameCount;
    private static boolean colorArray;

    /** When set, eglChooseConfig finds no config, as on a display without a matching one. */
    public static volatile boolean noConfig;

    private FakeGl() {}

    public static javax.microedition.khronos.egl.EGL egl() {
        return (javax.microedition.khronos.egl.EGL) EGL;
    }

    public static GL gl() {
        return GL;
    }

    private static Object proxy(Class<?>... types) {
        return Proxy.newProxyInstance(FakeGl.class.getClassLoader(), types, HANDLER);
    }

    /** Frames swapped so far. */
    public static synchronized int frameCount() {
        return frameCount;
    }

    /** The last frame swapped, or null before the first. */
    public static synchronized Frame lastFrame() {
        return frames.peekLast();
    }

    /** Waits until `more` further frames have been swapped and returns the last of them. */
    public static Frame awaitFrames(int more) throws InterruptedException {
        synchronized (FakeGl.class) {
            return awaitFrame(frameCount + more);
        }
    }

    /** Waits for the frame of that number (counting from 1) and returns it, or the next one kept. */
    public static Frame awaitFrame(int number) throws InterruptedException {
        synchronized (FakeGl.class) {
            long end = System.currentTimeMillis() + 20_000;
            while (frameCount < number) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    throw new AssertionError("the wallpaper drew " + frameCount + " frames, not " + number);
                }
                FakeGl.class.wait(left);
            }
            // Frames of a fast scene may have left the kept ones: then the next kept frame.
            for (Frame f : frames) {
                if (f.number >= number) {
                    return f;
                }
            }
            throw new AssertionError("frame " + number + " is not kept");
        }
    }

    @Override
    public Object invoke(Object self, Method method, Object[] args) {
        synchronized (FakeGl.class) {
            switch (method.getName()) {
                case "equals":
                    return self == args[0];
                case "hashCode":
                    return System.identityHashCode(self);
                case "toString":
                    return "FakeGl";
                case "eglGetDisplay":
                    return DISPLAY;
                case "eglChooseConfig":
                    ((int[]) args[4])[0] = noConfig ? 0 : 1;
                    if (args[2] != null) {
                        ((EGLConfig[]) args[2])[0] = CONFIG_HANDLE;
                    }
                    return true;
                case "eglGetConfigAttrib":
                    ((int[]) args[3])[0] = CONFIG.getOrDefault((Integer) args[2], 0);
                    return true;
                case "eglCreateContext":
                    return new EGLContext() {
                        @Override
                        public GL getGL() {
                            return GL;
                        }
                    };
                case "eglCreateWindowSurface":
                case "eglCreatePbufferSurface":
                    return SURFACE;
                case "eglGetError":
                    return EGL10.EGL_SUCCESS;
                case "eglSwapBuffers":
                    frameCount++;
                    frames.addLast(new Frame(frameCount, current));
                    if (frames.size() > KEPT_FRAMES) {
                        frames.removeFirst();
                    }
                    current = new ArrayList<>();
                    FakeGl.class.notifyAll();
                    return true;
                case "eglTerminate":
                    // Draws never swapped go with the display.
                    current = new ArrayList<>();
                    return true;
                case "glGetString":
                    return "FakeGl";
                case "glGenTextures":
                    int[] names = (int[]) args[1];
                    for (int i = 0; i < (Integer) args[0]; i++) {
                        names[(Integer) args[2] + i] = nextTexture++;
                    }
                    return null;
                case "glBindTexture":
                    boundTexture = (Integer) args[1];
                    return null;
                case "glEnableClientState":
                case "glDisableClientState":
                    if ((Integer) args[0] == GL10.GL_COLOR_ARRAY) {
                        colorArray = method.getName().equals("glEnableClientState");
                    }
                    return null;
                case "glVertexPointer":
                    vertexPointer = pointer(args);
                    return null;
                case "glTexCoordPointer":
                    texCoordPointer = pointer(args);
                    return null;
                case "glDrawElements":
                    ShortBuffer indices = ((ShortBuffer) args[3]).duplicate();
                    short[] drawn = new short[(Integer) args[1]];
                    indices.get(drawn);
                    current.add(new Draw((Integer) args[0], boundTexture, drawn.length, drawn, vertexPointer, texCoordPointer));
                    return null;
                case "glDrawArrays":
                    current.add(new Draw((Integer) args[0], boundTexture, (Integer) args[2], null, vertexPointer, texCoordPointer));
                    return null;
                default:
                    return zero(method.getReturnType());
            }
        }
    }

    private static Pointer pointer(Object[] args) {
        return args[3] instanceof FloatBuffer ? new Pointer((Integer) args[0], (Integer) args[2], (FloatBuffer) args[3]) : null;
    }

    private static Object zero(Class<?> type) {
        if (type == boolean.class) {
            return true;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == float.class) {
            return 0f;
        }
        return null;
    }
}
