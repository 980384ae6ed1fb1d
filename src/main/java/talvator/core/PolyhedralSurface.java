/*
 * Polyhedral-surface geometry that keeps an ordered list of polygon faces and merges each appended
 * face into its z and m flags through mergeFrom. Constructors either take the flags directly or
 * derive them from the faces given, and copying goes through the copy constructor, which copies
 * every face. Many accessors come in pairs, such as getFace and getFaceAt, where one simply calls
 * the other.
 */
package talvator.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A surface made of polygon faces. The z and m flags are set once by the constructor.
 */
public class PolyhedralSurface extends BaseOverlayComponent {
  private static final long serialVersionUID = 1L;
  /**
   * Starts as an empty mutable list; setFaces can replace it with any list, including the caller's
   * own.
   */
  private List<PolygonShape> faces = new ArrayList();

  public PolyhedralSurface() {
    this(false, false);
  }

  public PolyhedralSurface(boolean z, boolean m) {
    super(GeometryType2.POLYHEDRALSURFACE, z, m);
  }

  public PolyhedralSurface(List<PolygonShape> faces) {
    // The z and m flags are worked out from the faces before they are stored.
    this(GeometryUtils.hasZ(faces), GeometryUtils.hasM(faces));
    this.setFaces(faces);
  }

  /**
   * Flags come from the single face, then appendFace adds it and merges it in.
   */
  public PolyhedralSurface(PolygonShape face) {
    this(face.hasZ(), face.hasM());
    this.appendFace(face);
  }

  /**
   * Appends the result of copy() for each face rather than the face itself, in the source's order.
   */
  public PolyhedralSurface(PolyhedralSurface polyhedralSurface) {
    this(polyhedralSurface.hasZ(), polyhedralSurface.hasM());
    Iterator iterator = polyhedralSurface.getFaceList().iterator();

    while (iterator.hasNext()) {
      PolygonShape face = (PolygonShape) iterator.next();
      this.appendFace((PolygonShape) face.copy());
    }

  }

  protected PolyhedralSurface(GeometryType2 type, boolean z, boolean m) {
    super(type, z, m);
  }

  public int getNumFaces() {
    return this.countFaces();
  }

  public int countFaces() {
    return this.faces.size();
  }

  public void setFaceList(List<PolygonShape> faces) {
    this.setFaces(faces);
  }

  /**
   * Stores the list reference as given, without copying it and without calling mergeFrom for
   * its faces.
   */
  public void setFaces(List<PolygonShape> faces) {
    this.faces = faces;
  }

  @Override
  public Shape copy() {
    return new PolyhedralSurface(this);
  }

  /**
   * Equal only when the superclass check passes, the runtime classes match and the face lists are
   * equal element by element in order, so a subclass instance never equals a plain
   * PolyhedralSurface.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!super.equals(obj)) {
      return false;
    } else if (this.getClass() != obj.getClass()) {
      return false;
    } else {
      PolyhedralSurface polyhedralSurface = (PolyhedralSurface) obj;
      if (this.faces == null) {
        if (polyhedralSurface.faces != null) {
          return false;
        }
      } else if (!this.faces.equals(polyhedralSurface.faces)) {
        return false;
      }

      return true;
    }
  }

  @Override
  public int hashCode() {
    int result = super.hashCode() * 31;
    int facesHash;
    if (this.faces == null) {
      facesHash = 0;
    } else {
      facesHash = this.faces.hashCode();
    }

    return result + facesHash;
  }

  @Override
  public boolean isEmpty() {
    return this.faces.isEmpty();
  }

  /**
   * Always throws UnsupportedOperationException naming the runtime class.
   */
  @Override
  public boolean isSimple() {
    throw new UnsupportedOperationException(
        "Is Simple not implemented for " + this.getClass().getSimpleName());
  }

  public void addFace(PolygonShape face) {
    this.appendFace(face);
  }

  public void addFaces(List<PolygonShape> faces) {
    this.appendFaces(faces);
  }

  /**
   * Each appended face is merged into the flags by mergeFrom right after it is added to the list.
   */
  public void appendFace(PolygonShape face) {
    this.faces.add(face);
    this.mergeFrom(face);
  }

  /**
   * Faces go one by one through appendFace, so each is merged in the list's iteration order.
   */
  public void appendFaces(List<PolygonShape> faces) {
    Iterator iterator = faces.iterator();

    while (iterator.hasNext()) {
      PolygonShape face = (PolygonShape) iterator.next();
      this.appendFace(face);
    }

  }

  public PolygonShape getFace(int index) {
    return this.getFaceAt(index);
  }

  public List<PolygonShape> getFaces() {
    return this.getFaceList();
  }

  public PolygonShape getFaceAt(int index) {
    return this.faces.get(index);
  }

  /**
   * Returns the stored list itself, so changes made through it bypass appendFace and mergeFrom.
   */
  public List<PolygonShape> getFaceList() {
    return this.faces;
  }
}
