#!/usr/bin/env bash
# Starts the Eclipse 4.8 (Photon) IDE with this plug-in on $DISPLAY; its bundles are fetched once into ide/.
set -e
cd "$(dirname "$0")"; D=$PWD/ide; P=$D/plugins; J=$PWD/target/com.obnonor.webservice-1.0.0.jar
[ -f $J ] && [ -z "$(find src META-INF plugin.xml icons -newer $J)" ] || mvn -q -B package -DskipTests
if [ ! -f $P/batik.jar ]; then
	mkdir -p $D/batik
	for a in org.apache.xmlgraphics:batik-{css,util,i18n,constants}:1.9.1 commons-jxpath:commons-jxpath:1.3 org.tukaani:xz:1.8 \
		org.eclipse.birt.runtime:{com.ibm.icu:56.1.0.v201601250100,org.w3c.css.sac:1.3.1.v200903091627} jakarta.inject:jakarta.inject-api:1.0.5 \
		javax.annotation:javax.annotation-api:1.3.2 org.apache.felix:org.apache.felix.scr:2.0.14 \
		org.eclipse.emf:org.eclipse.emf.{common:2.15.0,ecore:2.15.0,ecore.xmi:2.15.0,ecore.change:2.13.0} \
		compare{.core:3.6.200,:3.7.200} core.{commands:3.9.100,contenttype:3.7.0,databinding.observable:1.6.200,databinding.property:1.6.200} \
		core.{databinding:1.6.200,expressions:3.6.100,filebuffers:3.6.200,filesystem:1.7.100,jobs:3.10.0,net:1.3.200,resources:3.13.0,runtime:3.14.0} \
		e4.core.{commands:0.12.200,contexts:1.7.0,di.annotations:1.6.100,di.extensions.supplier:0.15.100,di.extensions:0.15.100,di:1.7.0,services:2.1.100} \
		e4.emf.xpath:0.2.100 e4.ui.{bindings:0.12.100,css.core:0.12.200,css.swt.theme:0.12.0,css.swt:0.13.100,di:1.2.200,model.workbench:2.1.0} \
		e4.ui.{services:1.3.100,widgets:1.2.100,workbench.addons.swt:1.3.100,workbench.renderers.swt:0.14.200,workbench.swt:0.14.200} \
		e4.ui.{workbench3:0.14.100,workbench:1.6.0} equinox.{app:1.3.500,bidi:1.1.100,common:3.10.0,event:1.4.200,launcher:1.5.0} \
		equinox.{p2.core:2.5.0,p2.engine:2.6.0,p2.metadata.repository:1.3.0,p2.metadata:2.4.0,p2.repository:2.4.0,preferences:3.7.100} \
		equinox.{registry:3.8.0,security:1.2.400} help:3.8.100 jface.databinding:1.8.200 jface.text:3.13.0 jface:3.14.0 ltk.core.refactoring:3.9.0 \
		ltk.ui.refactoring:3.9.100 osgi.services:3.7.0 osgi.util:3.5.0 osgi:3.13.0 swt.gtk.linux.x86_64:3.107.0 swt:3.107.0 team.core:3.8.200 \
		team.ui:3.8.100 text:3.6.300 ui.{editors:3.11.100,forms:3.7.200,ide.application:1.2.100,ide:3.14.0,navigator.resources:3.6.100} \
		ui.{navigator:3.7.100,themes:1.2.100,views.properties.tabbed:3.8.100,views:3.9.100,workbench.texteditor:3.11.0,workbench:3.111.0} ui:3.109.100; do
		[[ $a == *:*:* ]] || a=org.eclipse.platform:org.eclipse.$a
		IFS=: read g i v <<< $a
		I="$I<artifactItem><groupId>$g</groupId><artifactId>$i</artifactId><version>$v</version></artifactItem>"
	done
	echo "<project><modelVersion>4.0.0</modelVersion><groupId>i</groupId><artifactId>i</artifactId><version>1</version><build><plugins><plugin>
<artifactId>maven-dependency-plugin</artifactId><version>3.6.1</version><configuration><artifactItems>$I</artifactItems></configuration></plugin></plugins></build></project>" > $D/pom.xml
	mvn -q -B -f $D/pom.xml dependency:copy -DoutputDirectory=$P
	cd $D/batik
	for j in $P/batik-*; do jar xf $j; done
	printf "Bundle-ManifestVersion: 2\nBundle-SymbolicName: org.apache.batik.css\nBundle-Version: 1.9.1\nImport-Package: %s\nExport-Package:%s\n" \
		"org.w3c.css.sac,org.w3c.dom,org.w3c.dom.css,org.w3c.dom.events,org.w3c.dom.views,org.w3c.dom.stylesheets" \
		"$(find org -name '*.class' -printf '%h\n' | sort -u | tr / . | sed 's/^/  /;$!s/$/,/')" > ../batik.mf
	jar cfm $P/batik.jar ../batik.mf org
	rm $P/batik-*
	cd - > /dev/null
fi
for j in $P/*.jar $J; do
	case $j in
		*osgi-3*|*launcher*) continue;;
		*equinox.common-*|*felix.scr-*|*equinox.event-*) s=@2:start;;
		*core.runtime-*) s=@start;;
		*) s=;;
	esac
	B=$B,reference:file:$j$s
done
rm -rf $D/configuration; mkdir $D/configuration
printf "%s\n" osgi.bundles=${B#,} osgi.bundles.defaultStartLevel=4 eclipse.application=org.eclipse.ui.ide.workbench \
	org.osgi.framework.system.packages.extra=javax.servlet,javax.servlet.http,javax.servlet.jsp,org.apache.commons.beanutils,org.jdom,org.jdom.input > $D/configuration/config.ini
exec java -Dosgi.framework=file:$P/org.eclipse.osgi-3.13.0.jar -jar $P/org.eclipse.equinox.launcher-1.5.0.jar -configuration file:$D/configuration/ -data $D/workspace -consoleLog
