/*
 * Wraps a MelsaBex window in a two-row layout. Row 0 is a bordered orange component group holding
 * labels, text fields and buttons, and row 1 is a scrollable graphics panel of the given size.
 * Controls are placed by row and column inside that group, and their returned ids are what the
 * later set and get calls expect. Every draw and unDraw call targets the one graphics panel whose
 * id is kept from construction.
 */
package jalteTix;

import melsaBex.MelsaBex;
import melsaBex.MelsaBexProperties;

import java.awt.Color;
import java.util.AbstractCollection;

import zenraRa.Renderable;

public final class JalteTix {
	
	
	
	
	private final MelsaBex gui;
	/**
	 * Shared placement object reused by every add method. Its groupId stays fixed on the button
	 * panel and only row and col change, so each add sets both before passing it on.
	 */
	private final MelsaBexProperties buttonPanelProperties;
	private final int graphicsPanelId;
	
	
	
	
	
	
	public JalteTix(int width, int height) {
		gui = new MelsaBex("JalteTix");		
		MelsaBexProperties prop = new MelsaBexProperties();
		
		// prop is reused for the second row below, so its row and col are reassigned rather than a
		// new object being made.
		prop.row = 0; prop.col = 0;	int buttonPanelId = gui.addComponentGroup(prop);
		gui.addBorder(buttonPanelId, Color.BLACK);
		gui.setBackgroundColour(buttonPanelId, Color.ORANGE);
		buttonPanelProperties = new MelsaBexProperties();
		buttonPanelProperties.groupId = buttonPanelId;
		
		prop.row = 1; prop.col = 0; graphicsPanelId = gui.addGraphicsPanel(prop, width, height);
		gui.setGraphicsPanelScrollingEnabled(graphicsPanelId, true);
	}
	
	
	
	
	
	
	
	public final int addLabel(int row, int col, String text) {
		buttonPanelProperties.row = row; buttonPanelProperties.col = col;		
		return gui.addLabel(buttonPanelProperties, text);
	}
	
	
	
	
	
	
	
	public final int addTextField(int row, int col, String text) {
		buttonPanelProperties.row = row; buttonPanelProperties.col = col;		
		// The text field is created with a fixed 4 passed to MelsaBex after the initial text.
		return gui.addTextField(buttonPanelProperties, text, 4);
	}
	
	
	
	
	
	
	
	/**
	 * obj and methodName are handed straight to MelsaBex along with the label.
	 */
	public final int addButton(int row, int col, String label, Object obj, String methodName) {
		buttonPanelProperties.row = row; buttonPanelProperties.col = col;		
		return gui.addButton(buttonPanelProperties, label, obj, methodName);
	}
	
	
	
	
	
	
	public final void setLabelText(int labelId, String newText) {
		gui.setLabelText(labelId, newText);
	}
	
	
	
	
	
	
	
	public final void setTextFieldContent(int textFieldId, String newContent) {
		gui.setTextFieldContent(textFieldId, newContent);
	}
	
	
	
	
	
	
	
	public final void setButtonLabel(int buttonId, String newLabel) {
		gui.setButtonLabel(buttonId, newLabel);
	}
	
	
	
	
	
	
	public final void setButtonEnabled(int buttonId, boolean isEnabled) {
		gui.setButtonEnabled(buttonId, isEnabled);
	}
	
	
	
	
	
	
	
	public final String getLabelText(int labelId) {
		return gui.getLabelText(labelId);
	}
	
	
	
	
	
	
	
	public final String getTextFieldContent(int textFieldId) {
		return gui.getTextFieldContent(textFieldId);
	}
	
	
	
	
	
	
	
	public final String getButtonLabel(int buttonId) {
		return gui.getButtonLabel(buttonId);
	}
	
	
	
	
	
	
	
	public final void draw(Renderable renderable) {
		gui.draw(graphicsPanelId, renderable);
	}
	
	
	
	
	
	
	
	public final void draw(Renderable renderables[]) {
		gui.draw(graphicsPanelId, renderables);
	}
	
	
	
	
	
	
	
	public final void draw(AbstractCollection<Renderable> renderables) {
		gui.draw(graphicsPanelId, renderables);
	}
	
	
	
	
	
	
	
	public final void unDraw(Renderable renderable) {
		gui.unDraw(graphicsPanelId, renderable);
	}
	
	
	
	
	
	
	
	public final void unDraw(Renderable renderables[]) {
		gui.unDraw(graphicsPanelId, renderables);
	}
	
	
	
	
	
	
	
	public final void unDraw(AbstractCollection<Renderable> renderables) {
		gui.unDraw(graphicsPanelId, renderables);
	}
	
	
	
	
	
	
	public final void clearGraphicsPanel() {
		gui.clearGraphicsPanel(graphicsPanelId);
	}
	
	
	
	
	
	/**
	 * Graphics panels are updated before components are refreshed.
	 */
	public final void update() {
		gui.updateAllGraphicsPanels();
		gui.refreshAllComponents();
	}	
	
	
	
	
	
	
	public final void show() {
		gui.show();
	}
	
	
	
	
	
	
	public final void hide() {
		gui.hide();
	}
}
