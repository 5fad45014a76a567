/*
 * Tests that RenderableImg reads a PNG from a path at its own size or a requested size, falls back
 * to a classpath resource with the same file name, and leaves img null when neither exists. Each
 * image is a blank 6x4 PNG written into a JUnit temporary folder or into the test classpath root.
 */
package zenraRa;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RenderableImgTest {
	
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	/**
	 * A fixed 6x4 size gives the size assertions known numbers.
	 */
	private static File writePng(File file) throws Exception {
		ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", file);
		return file;
	}
	
	@Test
	public void fileIsReadAtItsOwnOrTheGivenSize() throws Exception {
		String path = writePng(folder.newFile("small.png")).getPath();
		
		RenderableImg own = new RenderableImg(path);
		assertEquals(6, own.img.getWidth(null));
		assertEquals(4, own.img.getHeight(null));
		
		RenderableImg scaled = new RenderableImg(path, 0, 0, 12, 8);
		assertEquals(12, scaled.img.getWidth(null));
		assertEquals(8, scaled.img.getHeight(null));
		
		// A height of -1 is expected to keep the aspect ratio: 4 * 3 / 6 = 2.
		RenderableImg keptRatio = new RenderableImg(path, 0, 0, 3, -1);
		assertEquals(2, keptRatio.img.getHeight(null));
	}
	
	@Test
	public void classPathResourceIsReadByItsFileName() throws Exception {
		// A file written into the classpath root becomes readable as a resource; deleteOnExit
		// removes it when the JVM ends.
		File classPathRoot = new File(RenderableImgTest.class.getResource("/").toURI());
		File resource = writePng(new File(classPathRoot, "renderableImgTest.png"));
		resource.deleteOnExit();
		
		// These directories do not exist, so only the file name can match the resource.
		RenderableImg img = new RenderableImg("no" + File.separator + "such" + File.separator + "renderableImgTest.png");
		assertEquals(6, img.img.getWidth(null));
	}
	
	@Test
	public void nothingToReadLeavesImgNull() {
		assertNull(new RenderableImg("no" + File.separator + "such-image.png").img);
	}
}
