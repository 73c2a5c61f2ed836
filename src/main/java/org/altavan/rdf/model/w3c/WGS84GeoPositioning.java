/*
 * A ModelDocument fixed to the Vocabularies.WGS84_GEO_POSITIONING namespace URI, with no state or
 * methods of its own.
 */
package org.altavan.rdf.model.w3c;

import java.io.IOException;

import org.altavan.rdf.model.ModelException;
import org.altavan.rdf.model.rdf.ModelDocument;
import org.altavan.rdf.model.rdf.Vocabularies;

/**
 * WGS84 geo positioning model.
 */
public class WGS84GeoPositioning extends ModelDocument {

  public WGS84GeoPositioning() throws IOException, ModelException {
    // Both exceptions come from this call.
    super(Vocabularies.WGS84_GEO_POSITIONING.getURI());
  }
}
