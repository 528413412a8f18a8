// Stand-in for JDeveloper's API (oracle.ide): the context of an IDE action; the project only passes it on.
package oracle.ide;

/**
 * Unlike JDeveloper's Context, this stub holds no project, workspace or node.
 */
public class Context
{
}
