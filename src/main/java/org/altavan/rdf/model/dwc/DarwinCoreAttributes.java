/*
 * Binds a ModelDocument to the Vocabularies.DARWIN_CORE_ATTRIBUTES namespace; it declares no
 * members beyond this constructor.
 */
package org.altavan.rdf.model.dwc;

import java.io.IOException;

import org.altavan.rdf.model.ModelException;
import org.altavan.rdf.model.rdf.ModelDocument;
import org.altavan.rdf.model.rdf.Vocabularies;

/**
 * Darwin Core attributes model.
 */
public class DarwinCoreAttributes extends ModelDocument {

  public DarwinCoreAttributes() throws IOException, ModelException {
    // The URI is all the superclass receives.
    super(Vocabularies.DARWIN_CORE_ATTRIBUTES.getURI());
  }
}
