// Stand-in for the vendor Material fork's page indicator listener: the object told which dot was tapped.
package indicator;

public interface ItemClickListener {
}
