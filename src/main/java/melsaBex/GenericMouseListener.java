/*
 * Adapts AWT mouse events on one container into calls on an AbstractMouseListener, with points
 * flipped so y grows upward from the container's bottom edge, and relays each event to other
 * listeners. Relay targets are indices into a list shared with the other instances. For each link,
 * the target's forwarded method converts the event's screen position into its own owner's flipped
 * coordinates. forwardingTable and useAbsoluteCoordinatesTable are parallel lists that stay
 * index-aligned, and every forwarded method assumes the target already has a handler, which each
 * dispatch loop checks first.
 */
package melsaBex;

import dataStructures.IntPoint;

import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.ArrayList;

public final class GenericMouseListener implements MouseListener, MouseMotionListener, MouseWheelListener
{
    private final Container owner;
    /**
     * Shared registry indexed by the ids stored in forwardingTable; a null entry is skipped when
     * relaying.
     */
    private final ArrayList<GenericMouseListener> genericMouseListeners;
    /**
     * Destination ids, one per link; element i pairs with element i of
     * useAbsoluteCoordinatesTable, which only mousePressed consults.
     */
    private final ArrayList<Integer> forwardingTable;
    private final ArrayList<Boolean> useAbsoluteCoordinatesTable;
    private AbstractMouseListener aml;



    /**
     * Starts with no handler and no links; the registry list is kept by reference, so ids refer to
     * whatever that shared list holds at event time.
     */
    protected GenericMouseListener( Container owner,
                                    ArrayList<GenericMouseListener> genericMouseListeners )
    {
        this.owner = owner;
        this.genericMouseListeners = genericMouseListeners;

        forwardingTable = new ArrayList<Integer>( 2 );
        useAbsoluteCoordinatesTable = new ArrayList<Boolean>( 2 );
        aml = null;
    }



    protected void setMouseEventListener( AbstractMouseListener aml )
    {
        this.aml = aml;
    }



    protected boolean hasMouseEventListener()
    {
        if( aml != null )
            return true;

        return false;
    }



    /**
     * Appends to both tables together so they stay aligned; adding the same id twice makes that
     * target receive each event twice.
     */
    protected void addForwardingLink( int linkDestinationId, boolean useAbsoluteCoordinates )
    {
        forwardingTable.add( linkDestinationId );
        useAbsoluteCoordinatesTable.add( useAbsoluteCoordinates );
    }



    /**
     * Removes only the first link to the given id, at the same position in both tables, since an
     * int index selects removal by position. The id must be present: otherwise indexOf yields -1
     * and remove(-1) throws IndexOutOfBoundsException.
     */
    protected void removeForwardingLink( int destinationId )
    {
        int index = forwardingTable.indexOf( destinationId );
        forwardingTable.remove( index );
        useAbsoluteCoordinatesTable.remove( index );
    }



    protected boolean isForwardingEvents()
    {
        if( forwardingTable.size() > 0 )
            return true;

        return false;
    }



    /**
     * Called only after the sender has checked that aml is set; there is no null check here.
     */
    protected void forwardedMouseEntered()
    {
        aml.mouseEntered();
    }



    public void mouseEntered( MouseEvent e )
    {
        if( aml != null )
            aml.mouseEntered();

        // Each id is looked up in the shared registry; an id beyond its size throws, while a null
        // entry or a target without a handler is skipped.
        for( int target : forwardingTable )
        {
            GenericMouseListener gl = genericMouseListeners.get( target );
            if( gl != null && gl.aml != null )
                gl.forwardedMouseEntered();
        }
    }



    protected void forwardedMouseExited()
    {
        aml.mouseExited();
    }



    public void mouseExited( MouseEvent e )
    {
        if( aml != null )
            aml.mouseExited();

        for( int target : forwardingTable )
        {
            GenericMouseListener gl = genericMouseListeners.get( target );
            if( gl != null && gl.aml != null )
                gl.forwardedMouseExited();
        }
    }



    /**
     * With isAbsolutePoint, a screen point becomes this owner's bottom-up coordinates: owner at
     * screen (100, 50) with height 200 and point (130, 150) gives x = 30, y = 50 + 200 - 150 =
     * 100. Otherwise the point's coordinates are passed on unchanged.
     */
    protected void forwardedMousePressed( Point pScreen, boolean isAbsolutePoint )
    {
        if( isAbsolutePoint )
        {
            Point tlc = owner.getLocationOnScreen();

            int x = pScreen.x - tlc.x;
            int y = tlc.y + owner.getHeight() - pScreen.y;

            aml.mouseButtonDepressed( new IntPoint( x, y ) );
        }
        else
            aml.mouseButtonDepressed( new IntPoint( pScreen.x, pScreen.y ) );
    }



    public void mousePressed( MouseEvent e )
    {
        if( aml != null )
        {				
            // Local y is flipped against the owner height, so with height 200 a press at the top
            // edge (y = 0) is reported as y = 200.
            aml.mouseButtonDepressed( new IntPoint( e.getX(), owner.getHeight() - e.getY() ) );
        }

        for( int i = 0; i < forwardingTable.size(); i++ )
        {
            GenericMouseListener gl = genericMouseListeners.get( forwardingTable.get(i) );

            if( gl != null && gl.aml != null )
            {
                // Only presses honour the per-link flag; releases, clicks, moves and drags always
                // send screen coordinates.
                if( useAbsoluteCoordinatesTable.get(i) == true )
                    gl.forwardedMousePressed( e.getLocationOnScreen(), true );
                else
                    gl.forwardedMousePressed( e.getPoint(), false );
            }
        }			
    }



    /**
     * Applies the same screen-to-local conversion as the absolute case of forwardedMousePressed,
     * unconditionally.
     */
    protected void forwardedMouseReleased( Point pScreen )
    {
        Point tlc = owner.getLocationOnScreen();

        int x = pScreen.x - tlc.x;
        int y = tlc.y + owner.getHeight() - pScreen.y;

        aml.mouseButtonReleased( new IntPoint( x, y ) );
    }



    public void mouseReleased( MouseEvent e )
    {
        if( aml != null )
            aml.mouseButtonReleased( new IntPoint( e.getX(), owner.getHeight() - e.getY() ) );

        for( int target : forwardingTable )
        {
            GenericMouseListener gl = genericMouseListeners.get( target );
            if( gl != null && gl.aml != null )
                gl.forwardedMouseReleased( e.getLocationOnScreen() );
        }
    }



    protected void forwardedMouseClicked( Point pScreen )
    {
        Point tlc = owner.getLocationOnScreen();

        int x = pScreen.x - tlc.x;
        int y = tlc.y + owner.getHeight() - pScreen.y;

        aml.mouseButtonClicked( new IntPoint( x, y ) );
    }



    public void mouseClicked( MouseEvent e )
    {
        if( aml != null )
            aml.mouseButtonClicked( new IntPoint( e.getX(), owner.getHeight() - e.getY() ) );

        for( int target : forwardingTable )
        {
            GenericMouseListener gl = genericMouseListeners.get( target );
            if( gl != null && gl.aml != null )
                gl.forwardedMouseClicked( e.getLocationOnScreen() );
        }
    }



    protected void forwardedMouseMoved( Point pScreen )
    {
        Point tlc = owner.getLocationOnScreen();

        int x = pScreen.x - tlc.x;
        int y = tlc.y + owner.getHeight() - pScreen.y;

        aml.mouseMoved( new IntPoint( x, y ) );
    }



    @Override
    public void mouseMoved( MouseEvent e )
    {
        if( aml != null )
            aml.mouseMoved( new IntPoint(e.getX(), owner.getHeight() - e.getY()) );

        for( int target : forwardingTable )
        {
            GenericMouseListener gl = genericMouseListeners.get( target );
            if( gl != null && gl.aml != null )
                gl.forwardedMouseMoved( e.getLocationOnScreen() );
        }
    }

    protected void forwardedMouseDragged( Point pScreen )
    {
        Point tlc = owner.getLocationOnScreen();

        int x = pScreen.x - tlc.x;
        int y = tlc.y + owner.getHeight() - pScreen.y;

        aml.mouseDragged( new IntPoint( x, y ) );
    }



    @Override
    public void mouseDragged( MouseEvent e )
    {
        if( aml != null )
            aml.mouseDragged( new IntPoint( e.getX(), owner.getHeight() - e.getY() ) );

        for( int target : forwardingTable )
        {
            GenericMouseListener gl = genericMouseListeners.get( target );
            if( gl != null && gl.aml != null )
                gl.forwardedMouseDragged( e.getLocationOnScreen() );
        }
    }



    protected void forwardedMouseWheelMoved( int move )
    {
        aml.mouseWheelMoved( move );
    }



    /**
     * The scroll amount goes unchanged to this handler and to every linked one, with no position
     * attached.
     */
    public void mouseWheelMoved( MouseWheelEvent e )
    {
        if( aml != null )
            aml.mouseWheelMoved( e.getScrollAmount() );

        for( int target : forwardingTable )
        {
            GenericMouseListener gl = genericMouseListeners.get( target );
            if( gl != null && gl.aml != null )
                gl.forwardedMouseWheelMoved( e.getScrollAmount() );
        }
    }
}
