/*
 * Tests ModelDocument by fetching vocabularies through the static lookup and checking the class
 * and property maps, SKOS collections, per-language details, the printed schema report, the model
 * serialization and the trace output. Lookup hands back one shared instance per URI, so tests
 * share loaded documents and their order can matter. The first test relies on being the only one
 * to load the Darwin Core attributes vocabulary. Tests that swap System.out or System.err, or
 * raise the trace level, restore them in finally blocks so later tests see the defaults.
 */
package org.altavan.rdf.model.rdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The features of ModelDocument, run on the stand-in vocabularies of stubs/.
 */
public class ModelDocumentTest {

  /**
   * Expected term URIs are built by appending a local name to these namespaces, e.g. FOAF +
   * "Person".
   */
  private static final String FOAF = Vocabularies.FOAF.getURI();
  private static final String DCTERMS = Vocabularies.DUBLIN_CORE_TERMS.getURI();
  private static final String DCMITYPE = Vocabularies.DUBLIN_CORE_METADATA_INITIATIVE.getURI();

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Multi-valued entries come back as one string joined with '|'. Splitting into a set makes the
   * comparison ignore order, e.g. "Person|Human being" becomes {Person, Human being}.
   */
  private static Set<String> split(String joined) {
    return new HashSet<String>(Arrays.asList(joined.split("\\|")));
  }

  private static Set<String> set(String... values) {
    return new HashSet<String>(Arrays.asList(values));
  }

  @Test
  public void lookupLoadsEachVocabularyOnceAndRejectsBadArguments() throws Exception {
    // No other test loads this vocabulary, so the language is checked on its first creation.
    try {
      // The language is only checked when the document is first created, which is why this
      // vocabulary must not be loaded earlier. The test expects "xx" to raise RDFParserException.
      ModelDocument.lookup(Vocabularies.DARWIN_CORE_ATTRIBUTES.getURI(), "xx");
      fail("an unknown language code is accepted");
    }
    catch(RDFParserException e) {
    }
    try {
      // A null URI must fail with RDFParserException, not with some other exception.
      ModelDocument.lookup(null);
      fail("a null URI is accepted");
    }
    catch(RDFParserException e) {
    }
    for(Vocabularies v : Vocabularies.values()) {
      // Only vocabularies bound to a document class are looked up here.
      if(v.getDocClass() == null) continue;
      ModelDocument md = ModelDocument.lookup(v.getURI(), "en");
      assertTrue(v.getDocClass().isInstance(md));
      assertEquals(v.getURI(), md.URI());
      // A second lookup without a language must return the cached instance, so each URI is loaded
      // once.
      assertSame(md, ModelDocument.lookup(v.getURI()));
    }
  }

  @Test
  public void classesAndPropertiesMapURIsToLocalNames() throws Exception {
    ModelDocument foaf = ModelDocument.lookup(FOAF);
    Map<String, String> classes = new HashMap<String, String>();
    classes.put(FOAF + "Agent", "Agent");
    classes.put(FOAF + "Person", "Person");
    assertEquals(classes, foaf.classes());
    Map<String, String> properties = new HashMap<String, String>();
    properties.put(FOAF + "knows", "knows");
    properties.put(FOAF + "name", "name");
    properties.put(FOAF + "birthday", "birthday");
    assertEquals(properties, foaf.properties());
  }

  @Test
  public void collectionsJoinTheirMembers() throws Exception {
    ModelDocument dcterms = ModelDocument.lookup(DCTERMS);
    Set<String> types = set(DCMITYPE + "Image", DCMITYPE + "StillImage", DCMITYPE + "Text");
    Map<String, String> collections = dcterms.collections();
    // DCMIType is the only collection in this vocabulary. collections() joins its member URIs with
    // '|', while members() returns them as the values of a map.
    assertEquals(set(DCTERMS + "DCMIType"), collections.keySet());
    assertEquals(types, split(collections.get(DCTERMS + "DCMIType")));
    assertEquals(types, new HashSet<String>(dcterms.members(DCTERMS + "DCMIType").values()));
  }

  @Test
  public void detailsFilterByLanguageAndGiveFullURIs() throws Exception {
    ModelDocument foaf = ModelDocument.lookup(FOAF, "en");
    Map<String, String> person = foaf.classDetails(FOAF + "Person", "en");
    // With "en", labels in other languages are dropped. With a null language, as on the next
    // check, the French label "Personne" is kept too.
    assertEquals(set("Person", "Human being"), split(person.get(ModelDocument.LABEL)));
    assertEquals("A human, alive, dead or imagined.", person.get(ModelDocument.COMMENT));
    assertEquals("People are agents with names, friends and birthdays.", person.get(ModelDocument.DESCRIPTION));
    assertEquals(FOAF + "Agent", person.get(ModelDocument.SUB_CLASS_OF));
    assertEquals(set("Person", "Human being", "Personne"),
        split(foaf.classDetails(FOAF + "Person", null).get(ModelDocument.LABEL)));

    // propertyDetails accepts a prefixed name, and the domain, range and parent property come back
    // as full URIs.
    Map<String, String> name = foaf.propertyDetails("foaf:name", "en");
    assertEquals("http://www.w3.org/2000/01/rdf-schema#label", name.get(ModelDocument.SUB_PROPERTY_OF));
    assertEquals("http://www.w3.org/2002/07/owl#Thing", name.get(ModelDocument.DOMAIN));
    assertEquals("http://www.w3.org/2000/01/rdf-schema#Literal", name.get(ModelDocument.RANGE));

    // A term outside the vocabulary gets a map holding only LABEL, set to its own URI.
    String string = Vocabularies.XML_SCHEMA.getURI() + "string";
    Map<String, String> label = new HashMap<String, String>();
    label.put(ModelDocument.LABEL, string);
    assertEquals(label, foaf.classDetails(string, "en"));
  }

  @Test
  public void dumpSchemaPrintsClassesAndPropertiesWithDetails() throws Exception {
    ModelDocument foaf = ModelDocument.lookup(FOAF);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    PrintStream out = System.out;
    // The report is captured as UTF-8 and decoded with the same charset. The real stream is
    // restored even if dumpSchema throws.
    System.setOut(new PrintStream(bytes, true, "UTF-8"));
    try {
      foaf.dumpSchema("en");
    }
    finally {
      System.setOut(out);
    }
    String report = bytes.toString("UTF-8");
    assertTrue(report.contains("Reporting RDF Schema for: " + FOAF));
    assertTrue(report.contains("Class: '" + FOAF + "Person'"));
    assertTrue(report.contains("Subclass of: " + FOAF + "Agent"));
    assertTrue(report.contains("Property: '" + FOAF + "knows'"));
    assertTrue(report.contains("Domain: " + FOAF + "Person"));
    // The report printed for "en" must not carry the French label.
    assertFalse(report.contains("Personne"));
  }

  @Test
  public void dumpModelWritesWhatReadsBack() throws Exception {
    ModelDocument foaf = ModelDocument.lookup(FOAF);
    // The reference model is read straight from the namespace URI. The comparison uses
    // isomorphism, so blank-node identity and statement order do not matter.
    Model expected = ModelFactory.createDefaultModel().read(FOAF);

    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    foaf.dumpModel(bytes, "N-TRIPLES");
    Model written = ModelFactory.createDefaultModel();
    written.read(new ByteArrayInputStream(bytes.toByteArray()), null, "N-TRIPLES");
    assertTrue(expected.isIsomorphicWith(written));

    File file = new File(folder.getRoot(), "foaf.ttl");
    // The path overload of dumpModel writes to a file, which is read back as Turtle.
    foaf.dumpModel(file.getPath(), "TURTLE");
    Model read = ModelFactory.createDefaultModel();
    InputStream in = new FileInputStream(file);
    try {
      read.read(in, null, "TURTLE");
    }
    finally {
      in.close();
    }
    assertTrue(expected.isIsomorphicWith(read));
  }

  @Test
  public void traceVerbosePrintsLookups() throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    PrintStream err = System.err;
    System.setErr(new PrintStream(bytes, true, "UTF-8"));
    try {
      ModelDocument.lookup(FOAF);
      // At the default trace level, lookup writes nothing to stderr.
      assertEquals("", bytes.toString("UTF-8"));
      ModelDocument.trace(ModelDocument.VERBOSE);
      ModelDocument.lookup(FOAF);
    }
    finally {
      // The trace level is reset to NONE so that later tests do not write lookup traces.
      ModelDocument.trace(ModelDocument.NONE);
      System.setErr(err);
    }
    assertTrue(bytes.toString("UTF-8").contains("ModelDocument.lookup(" + FOAF + ")"));
  }
}
