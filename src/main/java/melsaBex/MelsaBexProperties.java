package melsaBex;

/**
 * Where MelsaBex places a new component: row and col in the grid of the group groupId.
 */
public final class MelsaBexProperties
{
	/**
	 * add reads these fields on every call, so one object can be changed and reused.
	 */
	public int row = 0;
	public int col = 0;
	/**
	 * -1 is no component's id and stands for the window itself.
	 */
	public int groupId = -1;
}
