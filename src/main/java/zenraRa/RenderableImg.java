package zenraRa;

import dataStructures.IntPoint;

import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * Primitive renderable image, a single image to be drawn at a specific point.
 */
public final class RenderableImg extends Renderable
{
	/**
	 * Stays null when neither the file nor the class path resource could be read.
	 */
	public Image img;
	
	public int x, y;
	
	/**
	 * Creates an image at point (0, 0) using image dimensions.
	 * @param imageName
	 */
	public RenderableImg(String imageName) {
		this(imageName, 0, 0);
	}
	
	/**
	 * Creates an image at the given point using image dimensions.
	 * @param imageName
	 * @param p
	 */
	public RenderableImg(String imageName, IntPoint p) {
		this(imageName, p.x, p.y, -1, -1);
	}
	
	/**
	 * Creates an image at the given point using image dimensions.
	 * @param imageName
	 * @param x
	 * @param y
	 */
	public RenderableImg(String imageName, int x, int y) {
		this(imageName, x, y, -1, -1);
	}
	
	/**
	 * Creates an image at the given point with the given dimensions.
	 * @param imageName
	 * @param p
	 * @param width
	 * @param height
	 */
	public RenderableImg(String imageName, IntPoint p, int width, int height) {
		this(imageName, p.x, p.y, width, height);
	}
	
	/**
	 * Creates an image at the given point with the given dimensions. A negative width or height
	 * keeps the image's own dimension.
	 * @param imageName
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 */
	public RenderableImg(String imageName, int x, int y, int width, int height)
	{
		super(RENDERABLE_IMG);
		
		this.x = x;
		this.y = y;
		
		readImage(imageName, width, height);
	}
	
	private void readImage(String imageName, int width, int height)
	{
		try {
			// Tries the file path first.
			File f = new File(imageName);
			if(f.canRead()) {
				this.img = ImageIO.read(f);
			} else {
				// Otherwise looks the file name up as a class path resource.
				int i = imageName.lastIndexOf(File.separatorChar);
				// Keeps only the text after the last separator. lastIndexOf gives -1 when there is
				// none, so i + 1 is 0 and the whole name is used.
				String s = imageName.substring(i + 1, imageName.length());
				// The leading slash makes the lookup start at the class path root rather than this
				// class's package.
				URL imageURL = RenderableImg.class.getResource(('/' + s));
				if(imageURL != null) {
					this.img = ImageIO.read(imageURL);
				}
			}
			
			if(this.img != null) {
				// A negative width or height makes getScaledInstance keep the aspect ratio. With
				// both at -1 the image keeps its own size.
				this.img = this.img.getScaledInstance(width, height, Image.SCALE_DEFAULT);
			}
			
		} catch (IOException ex) {
			// A read failure is only printed, so img may be left null.
			ex.printStackTrace();
		}
	}

}
