/*
 * Swing component that paints a collection of Renderable shapes, text and images in a y-up
 * coordinate system measured from its bottom edge and shifted by a movable origin. Callers queue
 * items with add, which only fills a pending list. update moves the pending items into the live
 * list and sorts it, and only the live list is painted. itemsLock guards both lists so that
 * producers on other threads and the painting thread don't overlap. When scrolling is enabled,
 * dragging with the mouse moves the origin and repaints.
 */
package melsaBex;

import dataStructures.IntPoint;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.Arc2D;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.concurrent.locks.ReentrantLock;

import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

import zenraRa.Renderable;
import zenraRa.RenderableImg;
import zenraRa.RenderableObject;
import zenraRa.RenderableOval;
import zenraRa.RenderablePoint;
import zenraRa.RenderablePolygon;
import zenraRa.RenderablePolyline;
import zenraRa.RenderableRectangle;
import zenraRa.RenderableString;

public final class GraphicsPanel extends JComponent
{
	private static final long serialVersionUID = 2694980854822935795L;
	
	/**
	 * Items that paintComponent draws, kept sorted by update; items later in the list paint over
	 * earlier ones.
	 */
	private final ArrayList<Renderable> liveItems;
	/**
	 * Items queued by add that stay invisible until the next update.
	 */
	private final ArrayList<Renderable> newItems;
	private boolean isScrollingEnabled;

	private final Point dragStartPoint;
	/**
	 * Offset applied as translate(origin.x, -origin.y), so a positive y shifts the content upward.
	 */
	private IntPoint origin;

	private Graphics2D g;
	private Color bgColour = Color.WHITE;
	private Color borderColour = null;
	/**
	 * Panel height cached at paint time; draw subtracts each y from it to flip into screen
	 * coordinates.
	 */
	private int height;

	private MouseAdapter mouseAdapter;
	private MouseMotionAdapter mouseMotionAdapter;
	
	private final Dimension preferredSize;
	private final ReentrantLock itemsLock;



	/**
	 * The requested size serves as both preferred and minimum size. setScrollingEnabled(false)
	 * returns at once here because the flag already defaults to false.
	 */
	protected GraphicsPanel( int width, int height )
	{
		preferredSize = new Dimension( width, height);
		setDoubleBuffered(true);
		liveItems = new ArrayList<Renderable>();
		newItems = new ArrayList<Renderable>();

		dragStartPoint = new Point();
		origin = new IntPoint( 0, 0 );

		setScrollingEnabled( false );
		itemsLock = new ReentrantLock();
	}



	@Override
	public Dimension getPreferredSize()
	{
		return preferredSize;
	}



	@Override
	public Dimension getMinimumSize()
	{
		return preferredSize;
	}



	/**
	 * Only the line colour is kept, for paintComponent to draw itself; the border is not passed to
	 * the superclass, and any non-null border that is not a LineBorder throws ClassCastException.
	 */
	@Override
	public void setBorder( Border border )
	{
		if( border == null )
		{
			borderColour = null;
		}
		else
		{
			borderColour = ((LineBorder) border).getLineColor();
		}
	}



	@Override
	public void setBackground( Color bgColour )
	{
		// Stored for paintComponent's own fill rather than handed to the superclass.
		this.bgColour = bgColour;
	}



	/**
	 * Merging and sorting happen together under the lock, so a paint sees either none or all of a
	 * batch. Nothing here repaints; callers must request that.
	 */
	protected final void update()
	{
		try
		{
			itemsLock.lock();
			liveItems.addAll( newItems );
			Collections.sort( liveItems );
			newItems.clear();
		}
		finally
		{
			itemsLock.unlock();
		}
	}



	/**
	 * The item is only queued and appears after the next update; unlike the array and collection
	 * forms, a null is not filtered out here.
	 */
	protected final void add( Renderable renderable )
	{
		try
		{
			itemsLock.lock();
			newItems.add( renderable );
		}
		finally
		{
			itemsLock.unlock();
		}
	}



	protected final void add( Renderable[] renderables )
	{
		try
		{
			itemsLock.lock();
			for( Renderable r : renderables )
				if( r != null )
					newItems.add( r );
		}
		finally
		{
			itemsLock.unlock();
		}
	}



	protected final void add( AbstractCollection<Renderable> renderables )
	{
		try
		{
			itemsLock.lock();
			for( Renderable r : renderables )
				if( r != null )
					newItems.add( r );
		}
		finally
		{
			itemsLock.unlock();
		}
	}



	/**
	 * Looks in the live list first and touches the pending list only if the item was not live;
	 * each list drops at most one equal occurrence.
	 */
	protected final void remove( Renderable renderable )
	{
		try
		{
			itemsLock.lock();
			if( liveItems.remove(renderable) == false )
				newItems.remove( renderable );
		}
		finally
		{
			itemsLock.unlock();
		}
	}



	protected final void remove( Renderable[] renderables )
	{
		try
		{
			itemsLock.lock();
			for( Renderable r : renderables )
				if( liveItems.remove(r) == false )
					newItems.remove( r );
		}
		finally
		{
			itemsLock.unlock();
		}
	}



	protected final void remove( AbstractCollection<Renderable> renderables )
	{
		try
		{
			itemsLock.lock();
			for( Renderable r : renderables )
				if( liveItems.remove(r) == false )
					newItems.remove( r );
		}
		finally
		{
			itemsLock.unlock();
		}
	}



	protected final void clear()
	{
		try
		{
			itemsLock.lock();
			liveItems.clear();
			newItems.clear();
		}
		finally
		{
			itemsLock.unlock();
		}
	}



	@Override
	protected final void paintComponent( Graphics graphics )
	{
		// A copy of the Graphics object is kept in a field so draw() can use it; it is valid only
		// during this paint call.
		g = (Graphics2D) graphics.create();
		g.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
		height = getHeight();

		// Clear the canvas
		g.setColor( bgColour );
		g.fillRect( 0, 0, getWidth(), height );		

		// Move the origin
		g.translate( origin.x, -origin.y );
		
		// Call all of the drawing methods
		int i = 0;
		// Painting holds itemsLock; a change made during painting to a Renderable's own parts ends
		// this frame early instead of failing the repaint.
		try
		{
			itemsLock.lock();
			// Items are drawn in sorted list order, so later items cover earlier ones.
			for( ; i < liveItems.size(); ++i )
			{
				Renderable r = liveItems.get( i );
				// A composite object's parts are drawn one by one
				if( r.typeId == Renderable.RENDERABLE_OBJECT )
					for( Renderable componentRenderable : ((RenderableObject) r) )
						draw( componentRenderable );
				else
						draw( r );
			}
		}
		catch( ConcurrentModificationException cme )
		{
		}
		catch( Exception ex )
		{
			// Exceptions wrapping a concurrent modification are also dropped quietly; any other
			// failure is printed. In both cases the remaining items of this frame are skipped.
			boolean causedByConcurrentModification = false;
			if( ex.getCause() instanceof ConcurrentModificationException )
				causedByConcurrentModification = true;
			if( causedByConcurrentModification == false )
				ex.printStackTrace();
		}
		finally
		{
			itemsLock.unlock();
		}

		if( borderColour != null )
		{
			g.setColor( borderColour );
			g.setStroke( new BasicStroke(1) );
			// Drawing at (-origin.x, origin.y) cancels the translation, so the border lies on the
			// panel's edges whatever the origin.
			g.drawRect( -origin.x, origin.y, getWidth()-1, height-1 );
		}
		g.dispose();
	}



	/**
	 * Converts one item from y-up panel coordinates to screen coordinates by subtracting y from
	 * the cached height; a typeId matching no case draws nothing.
	 */
	private final void draw( Renderable r )
	{
		switch( r.typeId )
		{
			case Renderable.RENDERABLE_POINT:
			{
				RenderablePoint p = (RenderablePoint) r;
				g.setColor( p.colour );
				if( p.isRounded == true )
					g.setStroke( new BasicStroke(p.penWidth,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND) );
				else
					g.setStroke( new BasicStroke(p.penWidth,BasicStroke.CAP_SQUARE,BasicStroke.JOIN_MITER) );

				// A zero-length line drawn with the pen's width and cap renders the point as a
				// round or square dot.
				g.drawLine(p.x,height-p.y,p.x,height-p.y);
				break;
			}

			case Renderable.RENDERABLE_POLYLINE:
			{
				RenderablePolyline pl = (RenderablePolyline) r;
				// Uses only as many points as both coordinate lists hold; fewer than two draws
				// nothing.
				int n = Math.min( pl.xPoints.size(), pl.yPoints.size() );
				if( n < 2 ) return;
				g.setColor( pl.colour );
				g.setStroke( new BasicStroke(pl.penWidth,BasicStroke.CAP_ROUND,BasicStroke.JOIN_MITER) );

				int i = 1;
				int startX = pl.xPoints.get( 0 );
				int startY = pl.yPoints.get( 0 );
				while( true )
				{
					int endX = pl.xPoints.get( i );
					int endY = pl.yPoints.get( i );
					g.drawLine( startX, height-startY, endX, height-endY );
					// Walks segments (0,1), (1,2), up to (n-2,n-1); with n = 3 it draws two lines.
					if( ++i == n ) break;
					startX = endX;
					startY = endY;
				}
				break;
			}
			
			case Renderable.RENDERABLE_RECT:
			{
				RenderableRectangle rect = (RenderableRectangle) r;
				g.setColor( rect.colour );
				g.setStroke( new BasicStroke(rect.penWidth,BasicStroke.CAP_SQUARE,BasicStroke.JOIN_MITER) );
				// This is the flipped top edge: with panel height 400, bottomLeftY 10 and height
				// 50, y = 340, so the rectangle covers screen rows 340 to 390.
				int y = height-(rect.bottomLeftY+rect.height);
				if( rect.isFilled == true )
				{
					if( rect.isRounded == true )
						g.fillRoundRect( rect.bottomLeftX, y, rect.width, rect.height, 32, 32 );
					else
						g.fillRect( rect.bottomLeftX, y, rect.width, rect.height );
				}
				else
				{
					if( rect.isRounded == true )
						g.drawRoundRect( rect.bottomLeftX, y, rect.width, rect.height, 32, 32 );
					else
						g.drawRect( rect.bottomLeftX, y, rect.width, rect.height );
				}
				
				break;
			}

			case Renderable.RENDERABLE_POLYGON:
			{
				RenderablePolygon poly = (RenderablePolygon) r;
				int n = Math.min( poly.xPoints.size(), poly.yPoints.size() );
				if( n < 2 ) return;
				g.setColor( poly.colour );
				// Polygons use a fixed 1-pixel stroke.
				g.setStroke( new BasicStroke(1.0f,BasicStroke.CAP_SQUARE,BasicStroke.JOIN_MITER) );

				Polygon awtPolygon = new Polygon();
				for( int i = 0; i < n; ++i )
					awtPolygon.addPoint( poly.xPoints.get(i), height-poly.yPoints.get(i) );
				if( poly.isFilled == true )
					g.fillPolygon( awtPolygon );
				else
					g.drawPolygon( awtPolygon );
				break;
			}
			
			case Renderable.RENDERABLE_OVAL:
			{
				// Convert the centre co-ords to the top-left corner in screen co-ords
				
				RenderableOval ro = (RenderableOval) r;
				g.setColor( ro.colour );
				g.setStroke( new BasicStroke(ro.penWidth) );
				// Halving uses a right shift: centre (100, 100), width 40, height 20 and panel
				// height 400 give top-left (80, 400 - 110 = 290).
				int topLeftX = ro.centreX - (ro.width>>1);
				int topLeftY = height-(ro.centreY+(ro.height>>1));
				// Filled arcs close as a pie slice through the centre; outlines stay open.
				if( ro.isFilled == true )
					g.fill( new Arc2D.Float(topLeftX, topLeftY, ro.width, ro.height, ro.startAngle, ro.angularExtent, Arc2D.PIE) );
				else
					g.draw( new Arc2D.Float(topLeftX, topLeftY, ro.width, ro.height, ro.startAngle, ro.angularExtent, Arc2D.OPEN) );
				break;
			}

			case Renderable.RENDERABLE_STRING:
			{
				RenderableString str = (RenderableString) r;
				g.setColor( str.colour );
				g.setFont( str.font );
				// y is the text baseline, flipped like the other coordinates.
				g.drawString( str.string, str.x, height-str.y );
				break;
			}
			
			case Renderable.RENDERABLE_IMG:
			{
				RenderableImg rImg = (RenderableImg) r;
				// (x, y) is the image's bottom-left corner, so the image height is added before
				// flipping; a null image is skipped.
				if( rImg.img != null )
					g.drawImage( rImg.img, rImg.x, height-(rImg.y+rImg.img.getHeight(null)), null );
				break;
			}
		}
	}



	/**
	 * Returning early when the state is unchanged keeps a second pair of adapters from being
	 * registered, and keeps removal from running when no adapters exist.
	 */
	protected final void setScrollingEnabled( boolean setEnabled )
	{
		if( isScrollingEnabled == setEnabled )
			return;
		
		isScrollingEnabled = setEnabled;

		if( setEnabled )
		{
			mouseAdapter = new MouseAdapter()
			{
				@Override
				public void mousePressed( MouseEvent e )
				{
					// Stores origin minus the pointer position so that a drag adds the pointer's
					// travel. With origin (0, 0) and a press at screen (100, 100), (-100, 100) is
					// stored; dragging to (110, 95) sets origin (10, 5), moving the content right
					// 10 and up 5 with the pointer.
					dragStartPoint.x = origin.x - e.getXOnScreen();
					dragStartPoint.y = origin.y + e.getYOnScreen();
				}
			};

			mouseMotionAdapter = new MouseMotionAdapter()
			{
				@Override
				public void mouseDragged( MouseEvent e )
				{
					origin.x = dragStartPoint.x + e.getXOnScreen();
					origin.y = dragStartPoint.y - e.getYOnScreen();
					repaint();
				}
			};

			addMouseListener( mouseAdapter );
			addMouseMotionListener( mouseMotionAdapter );
		}
		else
		{
			removeMouseListener( mouseAdapter );
			removeMouseMotionListener( mouseMotionAdapter );

			mouseAdapter = null;
			mouseMotionAdapter = null;
		}
	}



	/**
	 * Keeps the given object itself, so later drags and moveOriginBy change the caller's IntPoint;
	 * no repaint is requested.
	 */
	protected final void setOrigin( IntPoint newOrigin )
	{
		origin = newOrigin;
	}



	/**
	 * Mutates the shared origin object in place; repainting is left to the caller.
	 */
	protected final void moveOriginBy( int dx, int dy )
	{
		origin.x += dx;
		origin.y += dy;
	}



	/**
	 * Returns the live origin object, so changes to it move the view.
	 */
	protected final IntPoint getOrigin()
	{
		return origin;
	}
}
