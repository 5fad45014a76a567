/*
 * A Swing window built from numbered components, each placed by grid row and column either in the
 * window itself or in a group panel. Every add method goes through the private add, which places
 * the component and appends it to the components list. The setters and getters cast the component
 * at an id back to its Swing type, so an id of the wrong kind fails with a ClassCastException.
 * Mouse handling creates one GenericMouseListener per component on first need and keeps it in a
 * list indexed by id. Drawing reaches a graphics panel only through its id and shows once
 * updateAllGraphicsPanels runs.
 */
package melsaBex;

import dataStructures.IntPoint;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.AbstractCollection;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import utils.ListUtil;
import zenraRa.Renderable;

/**
 * One window whose components sit on grids. Every add method returns the new component's id,
 * which is its index in the components list and what every other method takes.
 */
public final class MelsaBex
{
	private final JFrame frame;
	/**
	 * Nothing in this class removes entries, so an id keeps meaning the same component for the
	 * window's whole life.
	 */
	private final ArrayList<JComponent> components;
	/**
	 * Indexed by component id, null where a component has no mouse listener.
	 */
	private final ArrayList<GenericMouseListener> genericMouseListeners;



	public MelsaBex( String title )
	{
		frame = new JFrame( title );
		// Closing the window ends the whole JVM, not just this window.
		frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
		// A GridBagLayout here is what lets prop.row and prop.col place the window's top-level
		// components.
		frame.getContentPane().setLayout( new GridBagLayout() );
		components = new ArrayList<JComponent>();
		// Starts empty and is padded out to the component count by getGenericMouseListener.
		genericMouseListeners = new ArrayList<GenericMouseListener>();
	}



	/**
	 * Places the component at prop.row, prop.col in the window or in the group prop.groupId.
	 */
	private final int add( MelsaBexProperties prop, JComponent component )
	{
		// Only gridx and gridy are set; the other constraints keep their GridBag defaults, so each
		// component keeps its preferred size and is centred in its cell.
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = prop.col;
		c.gridy = prop.row;

		Container group = frame.getContentPane();
		// A group must be added before its members: if the first component added is a group, it
		// gets id 0, and a later prop.groupId of 0 puts the new component inside it, while an id
		// not yet added makes components.get throw.
		if( prop.groupId >= 0 )
			group = components.get( prop.groupId );

		group.add( component, c );
		components.add( component );
		// The new component is last in the list, so its id is the list size minus one; the third
		// component added gets id 2.
		return components.size() - 1;
	}



	public final int addComponentGroup( MelsaBexProperties prop )
	{
		// The group gets its own GridBagLayout, so the row and col of its members count from the
		// group's own corner, not the window's.
		return add( prop, new JPanel(new GridBagLayout()) );
	}



	public final int addGraphicsPanel( MelsaBexProperties prop, int width, int height )
	{
		return add( prop, new GraphicsPanel(width, height) );
	}



	public final int addLabel( MelsaBexProperties prop, String text )
	{
		return add( prop, new JLabel(text) );
	}



	public final int addTextField( MelsaBexProperties prop, String text, int columns )
	{
		return add( prop, new JTextField(text, columns) );
	}



	/**
	 * A press calls obj's public method methodName, which takes no arguments.
	 */
	public final int addButton( MelsaBexProperties prop, String label, final Object obj, final String methodName )
	{
		JButton button = new JButton( label );
		// The method is looked up by name on every press, so a misspelt or non-public name only
		// shows up when the button is pressed.
		button.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				try
				{
					// getMethod with no parameter types finds only a public method that takes no
					// arguments, inherited ones included.
					obj.getClass().getMethod( methodName ).invoke( obj );
				}
				catch( ReflectiveOperationException ex )
				{
					// A missing method and an exception thrown by the method itself, which invoke
					// wraps in a ReflectiveOperationException, both surface as a RuntimeException
					// on the event thread.
					throw new RuntimeException( ex );
				}
			}
		} );
		return add( prop, button );
	}



	public final void addBorder( int id, Color colour )
	{
		// A LineBorder built from a colour alone is one pixel thick.
		components.get( id ).setBorder( new LineBorder(colour) );
	}



	public final void setBackgroundColour( int id, Color colour )
	{
		components.get( id ).setBackground( colour );
	}



	public final void setLabelText( int labelId, String newText )
	{
		((JLabel) components.get( labelId )).setText( newText );
	}



	public final String getLabelText( int labelId )
	{
		return ((JLabel) components.get( labelId )).getText();
	}



	public final void setTextFieldContent( int textFieldId, String newContent )
	{
		((JTextField) components.get( textFieldId )).setText( newContent );
	}



	public final String getTextFieldContent( int textFieldId )
	{
		return ((JTextField) components.get( textFieldId )).getText();
	}



	public final void setButtonLabel( int buttonId, String newLabel )
	{
		((JButton) components.get( buttonId )).setText( newLabel );
	}



	public final String getButtonLabel( int buttonId )
	{
		return ((JButton) components.get( buttonId )).getText();
	}



	public final void setButtonEnabled( int buttonId, boolean isEnabled )
	{
		// A disabled button no longer fires its action listener, so clicking it does not call the
		// method given to addButton.
		components.get( buttonId ).setEnabled( isEnabled );
	}



	/**
	 * textChanged follows each insertion and each removal.
	 */
	public final void setTextFieldListener( int textFieldId, final AbstractTextFieldListener listener )
	{
		((JTextField) components.get( textFieldId )).getDocument().addDocumentListener( new DocumentListener()
		{
			// Each call to setTextFieldListener adds another document listener, and earlier ones
			// are kept. textInserted always comes before textChanged.
			public void insertUpdate( DocumentEvent e )
			{
				listener.textInserted();
				listener.textChanged();
			}

			public void removeUpdate( DocumentEvent e )
			{
				listener.textRemoved();
				listener.textChanged();
			}

			// Attribute changes reach only textChanged; neither the insertion hook nor the removal
			// hook runs for them.
			public void changedUpdate( DocumentEvent e )
			{
				listener.textChanged();
			}
		} );
	}



	/**
	 * Made on first need and registered on its component; the list is padded to every id so
	 * forwarding targets are always in range.
	 */
	private final GenericMouseListener getGenericMouseListener( int componentId )
	{
		// Padding comes first so the get below stays in range for components added since the last
		// call.
		ListUtil.ensureListCapacity( genericMouseListeners, components.size() );
		GenericMouseListener gml = genericMouseListeners.get( componentId );
		if( gml == null )
		{
			JComponent component = components.get( componentId );
			// The listener is given the shared list, so it can reach other components' listeners
			// by id when it forwards events.
			gml = new GenericMouseListener( component, genericMouseListeners );
			component.addMouseListener( gml );
			component.addMouseMotionListener( gml );
			// All three registrations share the one object, so presses, motion and the wheel all
			// arrive at the same listener.
			component.addMouseWheelListener( gml );
			// Storing it makes later calls reuse this listener instead of registering a second one
			// on the component.
			genericMouseListeners.set( componentId, gml );
		}
		return gml;
	}



	public final void setMouseEventListener( int componentId, AbstractMouseListener aml )
	{
		getGenericMouseListener( componentId ).setMouseEventListener( aml );
	}



	/**
	 * The source's events also go to the destination's listener, in the destination's own
	 * coordinates when useAbsoluteCoordinates is set.
	 */
	public final void addMouseEventForwardingLink( int sourceId, int destinationId, boolean useAbsoluteCoordinates )
	{
		// The source gets a GenericMouseListener even if it has no listener of its own, because
		// the link alone is enough to need one.
		getGenericMouseListener( sourceId ).addForwardingLink( destinationId, useAbsoluteCoordinates );
	}



	/**
	 * A source left with neither a listener nor a link loses its GenericMouseListener.
	 */
	public final void removeMouseEventForwardingLink( int sourceId, int destinationId )
	{
		// If the source had no listener this creates one, and the check below then removes it
		// again right away.
		GenericMouseListener gml = getGenericMouseListener( sourceId );
		gml.removeForwardingLink( destinationId );
		if( gml.hasMouseEventListener() == false && gml.isForwardingEvents() == false )
		{
			JComponent component = components.get( sourceId );
			component.removeMouseListener( gml );
			component.removeMouseMotionListener( gml );
			component.removeMouseWheelListener( gml );
			// Clearing the slot makes the next getGenericMouseListener build and register a fresh
			// listener.
			genericMouseListeners.set( sourceId, null );
		}
	}



	private final GraphicsPanel graphicsPanel( int id )
	{
		// An id that is not a graphics panel fails here with a ClassCastException.
		return (GraphicsPanel) components.get( id );
	}



	public final void setGraphicsPanelScrollingEnabled( int id, boolean setEnabled )
	{
		graphicsPanel( id ).setScrollingEnabled( setEnabled );
	}



	public final void setGraphicsPanelOrigin( int id, IntPoint newOrigin )
	{
		graphicsPanel( id ).setOrigin( newOrigin );
	}



	public final void moveGraphicsPanelOriginBy( int id, int dx, int dy )
	{
		graphicsPanel( id ).moveOriginBy( dx, dy );
	}



	public final IntPoint getGraphicsPanelOrigin( int id )
	{
		return graphicsPanel( id ).getOrigin();
	}



	/**
	 * Drawing goes through the panel's lock, so it may come from any thread; it shows after
	 * updateAllGraphicsPanels.
	 */
	public final void draw( int id, Renderable renderable )
	{
		graphicsPanel( id ).add( renderable );
	}



	public final void draw( int id, Renderable[] renderables )
	{
		graphicsPanel( id ).add( renderables );
	}



	public final void draw( int id, AbstractCollection<Renderable> renderables )
	{
		graphicsPanel( id ).add( renderables );
	}



	public final void unDraw( int id, Renderable renderable )
	{
		graphicsPanel( id ).remove( renderable );
	}



	public final void unDraw( int id, Renderable[] renderables )
	{
		graphicsPanel( id ).remove( renderables );
	}



	public final void unDraw( int id, AbstractCollection<Renderable> renderables )
	{
		graphicsPanel( id ).remove( renderables );
	}



	public final void clearGraphicsPanel( int id )
	{
		graphicsPanel( id ).clear();
	}



	public final void updateAllGraphicsPanels()
	{
		for( JComponent component : components )
		{
			// Components of every other kind are skipped.
			if( component instanceof GraphicsPanel )
			{
				((GraphicsPanel) component).update();
				// update runs first, so the repaint sees the new contents.
				component.repaint();
			}
		}
	}



	public final void refreshAllComponents()
	{
		// Components added after show need this revalidate before they are laid out; the window
		// size stays as the last pack set it.
		frame.getContentPane().revalidate();
		frame.repaint();
	}



	public final void show()
	{
		// pack sizes the window to the preferred sizes of the components present at this moment.
		frame.pack();
		frame.setVisible( true );
	}



	public final void hide()
	{
		frame.setVisible( false );
	}
}
