#!/bin/bash
# Inicia el workbench de Eclipse armado por `mvn package` en target/eclipse con la aplicación dada:
#   ./iniciar.sh <id de la aplicación> [argumentos de la aplicación]
# Escribe configuration/config.ini con todos los bundles de target/eclipse/plugins.
set -e
d=$(cd "$(dirname "$0")" && pwd)/target/eclipse
p=$d/plugins
rm -rf "$d/configuration" && mkdir -p "$d/configuration"
bundles=$(cd "$p" && ls *.jar | grep -vx 'org.eclipse.osgi.jar\|org.eclipse.equinox.launcher.jar' \
	| sed 's/^org.apache.felix.scr.jar$/&@start/' | paste -sd,)
printf 'eclipse.application=%s\nosgi.bundles.defaultStartLevel=4\nosgi.bundles=%s\n' "$1" "$bundles" \
	> "$d/configuration/config.ini"
shift
exec java -Dosgi.framework="file:$p/org.eclipse.osgi.jar" -jar "$p/org.eclipse.equinox.launcher.jar" \
	-install "$d" -configuration "$d/configuration" -data "$d/workspace" \
	-nosplash -consoleLog -clearPersistedState "$@"
